/*
 * Writes a SQL Server index name as the quoted index name alone. The package argument is not used.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRIndex;

public class SqlServerIndexDdlExporter extends IndexDdlExporter {

    public SqlServerIndexDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    protected void exportIndexName(MIRDataPackage mirdp, MIRIndex mirindex) throws MIRException {

        ddlWriter.writeDdl(ddlFactory.getQuotedName(mirindex));
    }

}
