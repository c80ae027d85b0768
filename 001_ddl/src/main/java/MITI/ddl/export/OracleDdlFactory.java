/*
 * Configures the DDL factory for Oracle: double-quote identifier quotes, plus Oracle versions of
 * the view, index and synonym exporters. Each is created on its first request, cached in the
 * inherited field and returned unchanged afterwards.
 */
package MITI.ddl.export;

import java.io.OutputStreamWriter;

public class OracleDdlFactory extends DdlFactory {

    public OracleDdlFactory(OutputStreamWriter os) {
        super(os);
    }

    @Override
    public String getLQuote() {
        // The escaped literal is a single double-quote character, and it is used for both the left
        // and right quote.
        return "\"";
    }

    @Override
    public String getRQuote() {
        return "\"";
    }

    public ViewDdlExporter getViewDdlExporter() {
        if (viewDdlExporter == null) {
            viewDdlExporter = new OracleViewDdlExporter(this);
        }
        return viewDdlExporter;
    }

    public IndexDdlExporter getIndexDdlExporter() {
        if (indexDdlExporter == null) {
            indexDdlExporter = new OracleIndexDdlExporter(this);
        }
        return indexDdlExporter;
    }

    public SynonymDdlExporter getSynonymDdlExporter() {
        if (synonymDdlExporter == null) {
            synonymDdlExporter = new OracleSynonymDdlExporter(this);
        }
        return synonymDdlExporter;
    }
}
