/*
 * Writes the opening and closing of an Oracle CREATE VIEW statement, with the view name qualified
 * by its quoted package name.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRSQLViewEntity;

public class OracleViewDdlExporter extends ViewDdlExporter {

    public OracleViewDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    /**
     * Syntax for CREATE VIEW in Oracle is "CREATE VIEW schema.viewname AS".
     * @param mirdp
     * @param mirview
     * @throws MIRException
     */
    @Override
    protected void exportStartOfCreateViewStatement(MIRDataPackage mirdp, MIRSQLViewEntity mirview) throws MIRException {
        ddlWriter.writeDdl("CREATE VIEW ");
        // Quoting each part separately keeps the dot outside the quotes; package app and view v
        // give quoted app, a dot, then quoted v.
        ddlWriter.writeDdl(ddlFactory.getQuotedName(mirdp) + "." + ddlFactory.getQuotedName(mirview));

        ddlWriter.writeDdl(" AS ");
        ddlWriter.writeDdl(DdlFactory.getEOL());
    }

    @Override
    protected void exportEndOfCreateViewStatement() throws MIRException {

        // The terminator closes the view, and the two line ends leave a blank line before the next
        // statement.
        ddlWriter.writeDdl(DdlFactory.getEOS());
        ddlWriter.writeDdl(DdlFactory.getEOL());
        ddlWriter.writeDdl(DdlFactory.getEOL());
    }
}
