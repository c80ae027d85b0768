package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRIndex;

public class PostgreSqlIndexDdlExporter extends IndexDdlExporter {

    public PostgreSqlIndexDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    /**
     * This writes nothing, so PostgreSQL index DDL never has a CLUSTERED keyword.
     */
    @Override
    protected void exportClustered(boolean isClustered) throws MIRException {
        // PostgreSQL does not have the CLUSTERED qualifier.
    }

    /**
     * This postgreSQL does not use the primary key clustered option.
     * @param mirClass
     * @param mirindex
     * @return false
     */
    @Override
    protected boolean isClusteredPrimaryKey(MIRClass mirClass, MIRIndex mirindex) {

        // This is always false, whatever the class or index.
        return (false);
    }

    /**
     * This postgreSQL does not use this unique constraint.
     * @return false
     */
    @Override
    protected boolean isUniqueKey(MIRClass mirClass, MIRIndex mirindex) {

        // This is always false, so no index is treated as a unique key in PostgreSQL output.
        return (false);
    }

}
