package MITI.ddl.export;

import MITI.sdk.MIRType;

public class MySqlColumnDdlExporter extends ColumnDdlExporter {

    public MySqlColumnDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    /**
     * Initial value for an attribute
     * @param defaultValue
     * @param mirType
     * @return the DEFAULT clause, or an empty string for binary types
     */
    @Override
    protected String getInitialValue(String defaultValue, MIRType mirType) {

        // VARCHAR defaults go inside single quotes, with each quote in the value doubled. Binary
        // types get no DEFAULT clause, and all other types get the value without quotes.
        String dataType = mirType.getDataType();
        if ("SQL_VARCHAR".equals(dataType)) {
            return " DEFAULT '" + defaultValue.replace("'", "''") + "'";
        } else if ("SQL_BINARY".equals(dataType)) {
            return ("");
        } else {
            return " DEFAULT " + defaultValue;
        }
    }
}
