/*
 * Writes the target of a synonym that points through a store connection, in Oracle database-link
 * form: an optional package qualifier, the classifier name, then an @ and the connection name.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRStoreConnection;

public class OracleSynonymDdlExporter extends SynonymDdlExporter {

    public OracleSynonymDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    @Override
    protected void exportSynonymInStoreConnection(MIRStoreConnection mircn, MIRConnectionPackage mircp, MIRClassifier mirc) throws MIRException {
        // The package qualifier is written only when the package has a name
        if (! (mircp.getName().isEmpty())) {
            ddlWriter.writeDdl(ddlFactory.getQuotedName(mircp) + ".");
        }

        ddlWriter.writeDdl(ddlFactory.getQuotedName(mirc));
        // For example, package hr, classifier emp and connection remote give hr.emp@remote, with
        // each name quoted separately.
        ddlWriter.writeDdl("@" + ddlFactory.getQuotedName(mircn));

    }

}
