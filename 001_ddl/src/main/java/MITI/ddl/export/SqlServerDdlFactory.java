/*
 * Configures the DDL factory for SQL Server: square-bracket identifier quotes, plus SQL Server
 * versions of the index, column, candidate key and synonym exporters. Each getter creates its
 * exporter on the first call and caches it in the inherited field. Later calls return that same
 * instance, so state held by an exporter is shared by all its callers.
 */
package MITI.ddl.export;

import java.io.OutputStreamWriter;

public class SqlServerDdlFactory extends DdlFactory {

    public SqlServerDdlFactory(OutputStreamWriter os) {
        super(os);
    }

    @Override
    public String getLQuote() {
        // Unlike the other dialects, the opening and closing quote characters differ, so the left
        // and right getters must stay paired.
        return "[";
    }

    @Override
    public String getRQuote() {
        return "]";
    }

    public IndexDdlExporter getIndexDdlExporter() {
        if (indexDdlExporter == null) {
            indexDdlExporter = new SqlServerIndexDdlExporter(this);
        }
        return indexDdlExporter;
    }

    public ColumnDdlExporter getColumnDdlExporter() {
        if (columnDdlExporter == null) {
            columnDdlExporter = new SqlServerColumnDdlExporter(this);
        }
        return columnDdlExporter;
    }

    public CandidateKeyDdlExporter getCandidateKeyDdlExporter() {
        if (candidateKeyDdlExporter == null) {
            candidateKeyDdlExporter = new SqlServerCandidateKeyDdlExporter(this);
        }
        return candidateKeyDdlExporter;
    }

    public SynonymDdlExporter getSynonymDdlExporter() {
        if (synonymDdlExporter == null) {
            synonymDdlExporter = new SqlServerSynonymDdlExporter(this);
        }
        return synonymDdlExporter;
    }
}
