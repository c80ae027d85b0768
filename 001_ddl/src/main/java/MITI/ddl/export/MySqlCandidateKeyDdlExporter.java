package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRType;

public class MySqlCandidateKeyDdlExporter extends CandidateKeyDdlExporter {

    public MySqlCandidateKeyDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    /**
     * MySQL does not fully support VARCHAR (MAX), which gets generated as LONGTEXT and cannot been
     * used in CONSTRAINTs. We are therefore limiting the CONSTRAINT to an index of 255.
     * 
     * @param mirAttribute VARCHAR (MAX) to constrain to 255
     * @throws MIRException
     */
    @Override
    protected void exportCandidateKeyAttribute(MIRAttribute mirAttribute) throws MIRException {

        // The prefix has to follow the column name the parent method writes, so the parent call
        // must run first.
        super.exportCandidateKeyAttribute(mirAttribute);

        // Will a length be used?
        MIRType mirType = mirAttribute.getType();
        if (mirType instanceof MIRDerivedType) {

            MIRDerivedType mirderivedtype = (MIRDerivedType) mirType;
            // Only SQL_VARCHAR columns longer than 255 get a prefix. For example, length 4000
            // gives name(255), while length 255 or any other type adds nothing.
            if ( (mirderivedtype.getDataType()).equals("SQL_VARCHAR")) {
                // Use a prefix length of 255 only if the length exceeds 255
                if ( (mirderivedtype.getLength()) > 255) {
                    ddlWriter.writeDdl("(");
                    ddlWriter.writeDdl("255");
                    ddlWriter.writeDdl(")");
                }
            }
        }
    }

}
