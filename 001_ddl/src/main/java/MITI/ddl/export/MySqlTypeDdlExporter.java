package MITI.ddl.export;

public class MySqlTypeDdlExporter extends TypeDdlExporter {

    public MySqlTypeDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    /**
     * Store datatype name from the whole datatype name.
     */
    @Override
    protected String getStoreDatatypeName(String sDataType) {
        // If the datatype is 'mediumtext' or 'tinytext', remap to 'text'.
        if (sDataType.equals("mediumtext") || sDataType.equals("tinytext")) {
            // The comparison is case-sensitive, so MEDIUMTEXT or TinyText pass through unchanged.
            sDataType = "text";
        }
        return sDataType;
    }

    /**
     * In case there's no length define, set it to one, because "VARCHAR ()" gives a syntax error.
     * 
     * @param length case where the default size is set to 0 (undefined)
     * @param sqlDataType
     * @return the corrected length
     */
    @Override
    protected int getCorrectedLength(int length, String sqlDataType) {

        // The type name is compared ignoring case. Only VARCHAR with a length of exactly 0 becomes
        // VARCHAR(1); other types keep length 0.
        if ("VARCHAR".equalsIgnoreCase(sqlDataType) && (length == 0)) {
            // A length of 0 is undefined
            length = 1;
        }
        return length;
    }
}
