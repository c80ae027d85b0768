/*
 * Writes a CREATE DATABASE statement named after the store model, then passes the same element to
 * the factory's schema exporter, so the database statement always comes before any schema, table
 * or view DDL. Subclasses can replace only the statement by overriding create.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRStoreModel;

/**
 * Export the model DDL.
 */
public class ModelDdlExporter extends DdlExporter {

    SchemaDdlExporter schemaDdlExporter;

    public ModelDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    public void export(MIRElement mirElement) throws MIRException {

        // The cast throws ClassCastException for any element that is not a store model, before
        // anything is written.
        create((MIRStoreModel) mirElement);

        schemaDdlExporter = ddlFactory.getSchemaDdlExporter();
        schemaDdlExporter.export(mirElement);
    }

    protected void create(MIRElement mirElement) throws MIRException {
        ddlWriter.writeDdl("CREATE DATABASE ");
        ddlWriter.writeDdl(ddlFactory.getQuotedName(mirElement));
        ddlWriter.writeDdl(DdlFactory.getEOS());
        ddlWriter.writeDdl(DdlFactory.getEOL());
        // The second end-of-line leaves a blank line between this statement and the schema output.
        ddlWriter.writeDdl(DdlFactory.getEOL());
    }

}
