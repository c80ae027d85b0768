/*
 * Configures the DDL factory for PostgreSQL: double-quote identifier quotes, plus PostgreSQL
 * versions of the index and view exporters. Each is built on its first request and cached in the
 * inherited field. All other exporters come from the base factory.
 */
package MITI.ddl.export;

import java.io.OutputStreamWriter;

public class PostgreSqlDdlFactory extends DdlFactory {

    public PostgreSqlDdlFactory(OutputStreamWriter os) {
        super(os);
    }

    @Override
    public String getLQuote() {
        return "\"";
    }

    @Override
    public String getRQuote() {
        return "\"";
    }

    public IndexDdlExporter getIndexDdlExporter() {
        if (indexDdlExporter == null) {
            indexDdlExporter = new PostgreSqlIndexDdlExporter(this);
        }
        return indexDdlExporter;
    }

    public ViewDdlExporter getViewDdlExporter() {
        if (viewDdlExporter == null) {
            viewDdlExporter = new PostgreSqlViewDdlExporter(this);
        }
        return viewDdlExporter;
    }
}
