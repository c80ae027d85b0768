/*
 * Configures the DDL factory for MySQL: backtick identifier quotes, plus MySQL versions of the
 * model, view, type, column, index and candidate key exporters. Exporters not overridden here come
 * from the base factory. Each getter builds its exporter on the first call, stores it in the
 * inherited field and returns that same instance afterwards, so every caller shares one exporter
 * of each kind.
 */
package MITI.ddl.export;

import java.io.OutputStreamWriter;

public class MySqlDdlFactory extends DdlFactory {

    public MySqlDdlFactory(OutputStreamWriter os) {
        super(os);
    }

    @Override
    public String getLQuote() {
        // The same backtick is used on both sides, unlike the bracket pair used for SQL Server.
        return "`";
    }

    @Override
    public String getRQuote() {
        return "`";
    }

    public ModelDdlExporter getModelDdlExporter() {
        // The null check is the only creation path, so the MySQL subclass is built once and then
        // reused.
        if (modelDdlExporter == null) {
            modelDdlExporter = new MySqlModelDdlExporter(this);
        }
        return modelDdlExporter;
    }

    public ViewDdlExporter getViewDdlExporter() {
        if (viewDdlExporter == null) {
            viewDdlExporter = new MySqlViewDdlExporter(this);
        }
        return viewDdlExporter;
    }

    public TypeDdlExporter getTypeDdlExporter() {
        if (typeDdlExporter == null) {
            typeDdlExporter = new MySqlTypeDdlExporter(this);
        }
        return typeDdlExporter;
    }

    public ColumnDdlExporter getColumnDdlExporter() {
        if (columnDdlExporter == null) {
            columnDdlExporter = new MySqlColumnDdlExporter(this);
        }
        return columnDdlExporter;
    }

    public IndexDdlExporter getIndexDdlExporter() {
        if (indexDdlExporter == null) {
            indexDdlExporter = new MySqlIndexDdlExporter(this);
        }
        return indexDdlExporter;
    }

    public CandidateKeyDdlExporter getCandidateKeyDdlExporter() {
        if (candidateKeyDdlExporter == null) {
            candidateKeyDdlExporter = new MySqlCandidateKeyDdlExporter(this);
        }
        return candidateKeyDdlExporter;
    }

}
