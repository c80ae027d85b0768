// Stand-in for the datatype library's MITI.bridges.datatypelib.MIRDataTypeConverter: maps generic types to a store's types.
package MITI.bridges.datatypelib;

import MITI.MIRException;
import MITI.sdk.MIRDerivedType;

import java.util.Arrays;
import java.util.List;

public class MIRDataTypeConverter {
    private static final List<String> STORES =
        Arrays.asList("ORACLE", "MICROSOFT SQL SERVER", "TERADATA", "POSTGRESQL", "MYSQL", "HIVE");

    /**
     * One row a generic type, one column a store in the order of STORES. In a cell, the first type
     * is the store's own and the others, after '|', are the options that stand for the same type.
     */
    private static final String[][] TYPES = {
        {"SQL_CHAR", "CHAR(L)|NCHAR(L)", "CHAR(L)|NCHAR(L)", "CHAR(L)", "CHAR(L)", "char(L)", "CHAR(L)"},
        {"SQL_VARCHAR", "VARCHAR2(L)|NVARCHAR2(L)|VARCHAR(L)", "VARCHAR(L)|NVARCHAR(L)", "VARCHAR(L)",
            "VARCHAR(L)", "varchar(L)", "VARCHAR(L)|STRING"},
        {"SQL_LONGVARCHAR", "CLOB|NCLOB|LONG", "VARCHAR(L)|NVARCHAR(L)|TEXT|NTEXT", "CLOB|LONG VARCHAR",
            "TEXT", "longtext|mediumtext|tinytext|text", "STRING"},
        {"SQL_INTEGER", "INTEGER|INT", "INT|INTEGER", "INTEGER|INT", "INTEGER|INT", "int|integer|mediumint", "INT"},
        {"SQL_SMALLINT", "SMALLINT", "SMALLINT|TINYINT", "SMALLINT|BYTEINT", "SMALLINT", "smallint|tinyint",
            "SMALLINT|TINYINT"},
        {"SQL_BIGINT", "NUMBER", "BIGINT", "BIGINT", "BIGINT", "bigint", "BIGINT"},
        {"SQL_DECIMAL", "NUMBER(L,S)|DECIMAL(L,S)", "DECIMAL(L,S)|MONEY|SMALLMONEY", "DECIMAL(L,S)",
            "DECIMAL(L,S)", "decimal(L,S)", "DECIMAL(L,S)"},
        {"SQL_NUMERIC", "NUMBER(L,S)|NUMERIC(L,S)", "NUMERIC(L,S)", "NUMERIC(L,S)", "NUMERIC(L,S)",
            "decimal(L,S)|numeric(L,S)", "DECIMAL(L,S)"},
        {"SQL_FLOAT", "FLOAT|BINARY_FLOAT", "REAL", "FLOAT|REAL", "REAL", "float", "FLOAT"},
        {"SQL_DOUBLE", "BINARY_DOUBLE|DOUBLE PRECISION", "FLOAT", "DOUBLE PRECISION|FLOAT", "DOUBLE PRECISION",
            "double", "DOUBLE"},
        {"SQL_DATE", "DATE", "DATE", "DATE", "DATE", "date", "DATE"},
        {"SQL_TIME", "DATE", "TIME", "TIME", "TIME", "time", "STRING"},
        {"SQL_TIMESTAMP", "TIMESTAMP", "DATETIME2|DATETIME|SMALLDATETIME", "TIMESTAMP", "TIMESTAMP",
            "datetime|timestamp", "TIMESTAMP"},
        {"SQL_BINARY", "RAW(L)", "BINARY(L)", "BYTE(L)", "BYTEA", "binary(L)", "BINARY"},
        {"SQL_VARBINARY", "RAW(L)|BLOB", "VARBINARY(L)|IMAGE", "VARBYTE(L)|BLOB", "BYTEA",
            "varbinary(L)|blob|longblob", "BINARY"},
        {"SQL_BOOLEAN", "BOOLEAN", "BIT", "BYTEINT", "BOOLEAN", "boolean", "BOOLEAN"},
    };

    private final String store;

    /**
     * Converts from the source's types (generic ones, MIRGENERIC) to the target store's.
     */
    public MIRDataTypeConverter(MIRDataStoreVersion target, String source) {
        this.store = target.store;
    }

    public ExportDataTypeInfo getExportType(MIRDerivedType type) throws MIRException {
        int column = STORES.indexOf(store) + 1;
        if (column == 0) {
            throw new MIRException("Unknown data store: " + store);
        }
        for (String[] row : TYPES) {
            if (row[0].equals(type.getDataType())) {
                String[] specs = row[column].split("\\|");
                ExportDataTypeInfo info = new ExportDataTypeInfo(specs[0]);
                for (int i = 1; i < specs.length; i++) {
                    info.options.add(new ExportDataTypeInfo(specs[i]));
                }
                return info;
            }
        }
        throw new MIRException("No " + store + " type for the generic data type " + type.getDataType());
    }
}
