/*
 * Writes the opening and closing of a PostgreSQL CREATE VIEW statement. The view name is qualified
 * by its package name.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRSQLViewEntity;

public class PostgreSqlViewDdlExporter extends ViewDdlExporter {

    public PostgreSqlViewDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    @Override
    protected void exportStartOfCreateViewStatement(MIRDataPackage mirdp, MIRSQLViewEntity mirview) throws MIRException {
        ddlWriter.writeDdl("CREATE VIEW ");
        // Each name is quoted separately so the dot stays outside the quotes; package public and
        // view v give quoted public, a dot, then quoted v.
        ddlWriter.writeDdl(ddlFactory.getQuotedName(mirdp) + "." + ddlFactory.getQuotedName(mirview));

        ddlWriter.writeDdl(" AS ");
        ddlWriter.writeDdl(DdlFactory.getEOL());
    }

    @Override
    protected void exportEndOfCreateViewStatement() throws MIRException {

        // The terminator closes the view body, and it is followed by a blank line.
        ddlWriter.writeDdl(DdlFactory.getEOS());
        ddlWriter.writeDdl(DdlFactory.getEOL());
        ddlWriter.writeDdl(DdlFactory.getEOL());
    }

}
