/*
 * Writes the SQL Server IDENTITY clause for a column, using only the seed and the increment.
 */
package MITI.ddl.export;

import MITI.MIRException;

public class SqlServerColumnDdlExporter extends ColumnDdlExporter {

    public SqlServerColumnDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    @Override
    protected void exportIdentity(String increment, String seed, String minValue, String maxValue, String cache, boolean cycle)
            throws MIRException {

        // SQL Server syntax is IDENTITY (seed, increment)
        ddlWriter.writeDdl(" IDENTITY (");
        // minValue, maxValue, cache and cycle are ignored; seed 1 and increment 5 give " IDENTITY
        // (1", the factory's comma, then "5)".
        ddlWriter.writeDdl(seed);
        ddlWriter.writeDdl(DdlFactory.getComma());
        ddlWriter.writeDdl(increment);
        ddlWriter.writeDdl(")");
    }

}
