/*
 * Writes the target of a synonym that points through a store connection, as connection, package
 * and classifier names joined by dots.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRStoreConnection;

public class SqlServerSynonymDdlExporter extends SynonymDdlExporter {

    public SqlServerSynonymDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    @Override
    protected void exportSynonymInStoreConnection(MIRStoreConnection mircn, MIRConnectionPackage mircp, MIRClassifier mirc) throws MIRException {
        // Export the synonym target as connection.package.classifier
        ddlWriter.writeDdl(ddlFactory.getQuotedName(mircn) + "." + ddlFactory.getQuotedName(mircp));
        // Connection srv, package dbo and classifier t give srv.dbo.t, with each part quoted.
        // Unlike the Oracle variant, the package is written even when its name is empty.
        ddlWriter.writeDdl("." + ddlFactory.getQuotedName(mirc));
    }

}
