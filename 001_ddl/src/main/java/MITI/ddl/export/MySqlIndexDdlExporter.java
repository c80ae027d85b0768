package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRType;

public class MySqlIndexDdlExporter extends IndexDdlExporter {

    public MySqlIndexDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    /**
     * This writes nothing, so MySQL index DDL never has a CLUSTERED or NONCLUSTERED keyword.
     */
    @Override
    protected void exportClustered(boolean isClustered) throws MIRException {
        // MySQL does not have the CLUSTERED qualifier. InnoDB can use an index
        // to organize data on disk.
    }

    /**
     * @param mirdp
     * @param mirindex
     * @throws MIRException
     */
    @Override
    protected void exportIndexName(MIRDataPackage mirdp, MIRIndex mirindex) throws MIRException {

        // The data package is not used, so the index name is written without a schema qualifier.
        ddlWriter.writeDdl(ddlFactory.getQuotedName(mirindex));
    }

    /**
     * MySQL does not fully support VARCHAR (MAX), which gets generated as LONGTEXT.
     * MySQL is limited to a 767 bytes index length (prefix index), so we limit 
     * to VARCHAR (255) and we generate "CREATE INDEX ... ON ... (xxx(255))".
     * MySQL does not fully support VARCHAR (MAX), which gets generated as LONGTEXT and cannot been
     * used in CONSTRAINTs.
     * 
     * @param mirAttribute VARCHAR (MAX) to constrain to VARCHAR (255)
     * @return a prefix dependant on the length present
     */
    @Override
    protected String getIndexLength(MIRAttribute mirAttribute) {

        // An empty result means no prefix. For example, a SQL_VARCHAR of length 1000 gives (255)
        // and one of length 200 gives an empty string. Keep this rule matched with
        // MySqlCandidateKeyDdlExporter, which writes the same prefix.
        String indexLength = "";

        // Will a length be used?
        MIRType mirType = mirAttribute.getType();
        if (mirType instanceof MIRDerivedType) {

            MIRDerivedType mirderivedtype = (MIRDerivedType) mirType;
            if ( (mirderivedtype.getDataType()).equals("SQL_VARCHAR")) {
                // Use a prefix length of 255 only if the length exceeds 255
                if ( (mirderivedtype.getLength()) > 255) {
                   indexLength = "(" + "255" + ")";

                }
            }
        }
        return indexLength;
    }

}
