package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;

import java.util.Iterator;

/**
 * Class used to export the data definition language of a schema; that is, if the MIRElement is a schema.
 */
public class SchemaDdlExporter extends DdlExporter {

    public SchemaDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    /**
     * Exports the data definition language of table, view, foreign key objects,
     * and store connections and associated synonyms for the schema.
     * @param mirElement scope of exporting
     * @throws MIRException
     */
    public void export(MIRElement mirElement) throws MIRException {

        // Any element other than a MIRStoreModel fails this cast with a ClassCastException.
        MIRStoreModel mirstoremodel = (MIRStoreModel) mirElement;

        // Create schemas on the fly
        TableDdlExporter tableDdlExporter = ddlFactory.getTableDdlExporter();
        // Every pass walks the packages in the sorted set's order, so the schema sequence in the
        // output is repeatable.
        for (MIRDataPackage mirdp : mirstoremodel.getDataPackages()) {
            create(mirdp);
            tableDdlExporter.export(mirdp);
        }

        // Views are written in a separate pass after the tables of every schema, so a view can
        // select from a table in any schema.
        ViewDdlExporter viewDdlExporter = ddlFactory.getViewDdlExporter();
        for (MIRDataPackage mirdp : mirstoremodel.getDataPackages()) {
            viewDdlExporter.export(mirdp);
        }

        // Foreign keys come after all tables, so a key can reference a table in a schema that was
        // exported later.
        ForeignKeyDdlExporter fkeyDdlExporter = ddlFactory.getForeignKeyDdlExporter();
        for (MIRDataPackage mirdp : mirstoremodel.getDataPackages()) {
            fkeyDdlExporter.export(mirdp);
        }

        // The same synonym exporter handles the data packages here and the connection packages
        // below.
        SynonymDdlExporter synonymDdlExporter = ddlFactory.getSynonymDdlExporter();
        for (MIRDataPackage mirdp : mirstoremodel.getDataPackages()) {
            synonymDdlExporter.export(mirdp);
        }

        //unexposed store connections must be exported, for not lost corresponding synonyms (external synonyms)
        Iterator<MIRStoreConnection> storeConnections = mirstoremodel.getStoreConnections().iterator();
        while (storeConnections.hasNext()) {
            // Every store connection is exported whether or not it is exposed, so its external
            // synonyms still get written.
            MIRStoreConnection mircn = storeConnections.next();
            for (MIRConnectionPackage mircp : mircn.getConnectionPackages()) {
                synonymDdlExporter.export(mircp);
            }
        }

    } // export

    /**
     * Generates DDL for creating a schema when the same model contains tables
     * in multiple schemas.
     * @param mirElement schema we are generating, eventually, multiple tables for
     * @throws MIRException
     */
    private void create(MIRElement mirElement) throws MIRException {
        // This writes the statement, the quoted package name, the terminator and a blank line.
        ddlWriter.writeDdl("CREATE SCHEMA ");
        ddlWriter.writeDdl(ddlFactory.getQuotedName(mirElement));
        ddlWriter.writeDdl(DdlFactory.getEOS());
        ddlWriter.writeDdl(DdlFactory.getEOL());
        ddlWriter.writeDdl(DdlFactory.getEOL());
    }
}
