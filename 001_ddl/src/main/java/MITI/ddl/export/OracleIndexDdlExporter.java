package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRIndex;

public class OracleIndexDdlExporter extends IndexDdlExporter {

    public OracleIndexDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    @Override
    protected void exportClustered(boolean isClustered) throws MIRException {
        // Oracle does not have the CLUSTERED qualifier.
    }

    /**
     * Oracle does not use the primary key clustered option.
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
     * Indexes are never exported as unique constraints.
     * @return false
     */
    @Override
    protected boolean isUniqueKey(MIRClass mirClass, MIRIndex mirindex) {

        // This is always false, so no index is treated as a unique key in Oracle output.
        return (false);
    }

}
