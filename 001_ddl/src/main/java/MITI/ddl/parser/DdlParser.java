package MITI.ddl.parser;

/**
 * Parser of DDL scripts; holds the database types that the DDL utilities tell apart.
 */
public class DdlParser
{
   public enum DatabaseType { ORACLE, TERADATA, SQLSERVER, HIVE, POSTGRESQL }
}
