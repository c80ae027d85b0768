package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRElement;

/**
 * Because create() does nothing, MySQL output starts with the CREATE SCHEMA statements written by
 * SchemaDdlExporter.
 */
public class MySqlModelDdlExporter extends ModelDdlExporter {

    /**
     * Only classes in this package can construct it; MySqlDdlFactory does so.
     */
    MySqlModelDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    /**
     * We are doing nothing, because in MySQL the "Schema" concept replaces the
     * DATABASE concept. Schemas and databases are synonymous. We are creating
     * schemas, which are generally used by synonyms or 3 part names when
     * qualifying objects.
     */
    @Override
    protected void create(MIRElement mirElement) throws MIRException {
        // Do nothing
    }
}
