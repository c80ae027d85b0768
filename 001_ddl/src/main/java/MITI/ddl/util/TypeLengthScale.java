/*
 * Looks up a default length and scale for a column type of a given database by dispatching on the
 * database name to one of five fixed tables keyed by upper-case type name. getLength and getScale
 * use the same dispatch and read the two fields of the same LengthScale entry, so they always pick
 * the same entry for the same inputs. Each table is built once during class initialization by its
 * factory method and returned as an unmodifiable map. An unknown database, or a type missing from
 * the chosen table, yields 0 from both getters.
 */
package MITI.ddl.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static tables and static methods, so its lookups are reached through the class name.
 */
class TypeLengthScale {
	
	
	
	/**
	 * Returns the length stored for the type, or 0 when no table or entry matches. Matching is
	 * exact after upper-casing, so a type written with a size, such as varchar(10), or with extra
	 * spaces finds no key and gives 0. A null type or database name throws NullPointerException
	 * from the first call made on it. Example: getLength("oracle", "number") upper-cases to
	 * NUMBER, finds it in the Oracle table and returns 22.
	 */
	public static int getLength(String p_databaseName, String p_type) {
		// Keys in every table are upper case, so the type is normalized before lookup, while the
		// database name is instead compared ignoring case.
		String type = p_type.toUpperCase();
		// Branches are tested in order and the first matching database name selects the table; a
		// name matching none skips them all.
		if (p_databaseName.equalsIgnoreCase("ORACLE")) {
			// Checking containsKey before get keeps a missing type from dereferencing a null
			// entry; such a type falls through to the final return of 0.
			if (ORACLE_TYPE_MAP.containsKey(type)) 
					return ORACLE_TYPE_MAP.get(type).length;
		}
		else if (p_databaseName.equalsIgnoreCase("TERADATA")) {
			if (TERADATA_TYPE_MAP.containsKey(type)) 
					return TERADATA_TYPE_MAP.get(type).length;
		}
		else if (p_databaseName.equalsIgnoreCase("HIVE")) {
			if (HIVE_TYPE_MAP.containsKey(type)) 
					return HIVE_TYPE_MAP.get(type).length;
		}
		else if (p_databaseName.equalsIgnoreCase("Microsoft SQL Server")) { 
			// The database name must match the whole string Microsoft SQL Server, ignoring case; a
			// shorter form such as SQLServer falls through to 0.
			if (SQLSERVER_TYPE_MAP.containsKey(type)) 
				return SQLSERVER_TYPE_MAP.get(type).length;
		} else if (p_databaseName.equalsIgnoreCase("PostgreSQL")) { 
			// Every PostgreSQL entry is (0, 0), so for this database both getters return 0 whether
			// or not the type is listed.
			if (POSTGRESQL_TYPE_MAP.containsKey(type)) 
				return POSTGRESQL_TYPE_MAP.get(type).length;
		}
		// 0 is also the stored length of several listed types such as VARCHAR, so a caller cannot
		// tell an unlisted type from a listed one by this result alone.
		return 0;
	}	
	
	/**
	 * Mirrors getLength branch for branch and reads the scale field of the same entry; adding a
	 * database or renaming one must be done in both methods to keep them consistent. Example:
	 * getScale("Microsoft SQL Server", "datetime2") returns 7, and getScale("hive", any type)
	 * returns 0 because every Hive entry has scale 0.
	 */
	public static int getScale(String p_databaseName, String p_type) {
		String type = p_type.toUpperCase();
		if (p_databaseName.equalsIgnoreCase("ORACLE")) {
			if (ORACLE_TYPE_MAP.containsKey(type)) 
					return ORACLE_TYPE_MAP.get(type).scale;
		}
		else if (p_databaseName.equalsIgnoreCase("TERADATA")) {
			if (TERADATA_TYPE_MAP.containsKey(type)) 
				return TERADATA_TYPE_MAP.get(type).scale;
		}
		else if (p_databaseName.equalsIgnoreCase("HIVE")) {
		if (HIVE_TYPE_MAP.containsKey(type)) 
				return HIVE_TYPE_MAP.get(type).scale;
		}
		else if (p_databaseName.equalsIgnoreCase("Microsoft SQL Server")) { 
			if (SQLSERVER_TYPE_MAP.containsKey(type)) 
				return SQLSERVER_TYPE_MAP.get(type).scale;
		} else if (p_databaseName.equalsIgnoreCase("PostgreSQL")) { 
			if (POSTGRESQL_TYPE_MAP.containsKey(type)) 
				return POSTGRESQL_TYPE_MAP.get(type).scale;
		}
		// An unmatched database or type gives scale 0, the same value most entries store.
		return 0;
	}	
	
	/**
	 * Pairs one length with one scale for a table entry; the getters read these int fields
	 * directly.
	 */
	static class LengthScale {
		int length=0;
		int scale=0;
		LengthScale(int pLength, int pScale) {
			length = pLength;
			scale = pScale;
		}
	}


	///////////////////////////
	// Teradata
	///////////////////////////
	private static final Map<String, LengthScale> TERADATA_TYPE_MAP = createTeradataMap();
	/**
	 * Builds the Teradata table; keys include multi-word names and PERIOD(...) forms, which must
	 * be passed exactly as written, spaces and parentheses included, to be found.
	 */
	private static Map<String, LengthScale> createTeradataMap()
	{
	    // Filled as a plain HashMap and sealed before being returned; the order of the puts has no
	    // effect on lookup.
	    final Map<String, LengthScale> myMap = new HashMap<String, LengthScale>();
	    myMap.put("BYTE", new LengthScale(1, 0));
	    myMap.put("BYTEINT", new LengthScale(1, 0));
	    myMap.put("CHAR", new LengthScale(1, 0));
	    myMap.put("CLOB", new LengthScale(2097088000, 0));
	    myMap.put("DATE", new LengthScale(4, 0));
	    myMap.put("DEC", new LengthScale(5, 0));
	    myMap.put("DECIMAL", new LengthScale(5, 0));
	    myMap.put("FLOAT", new LengthScale(8, 0));
	    myMap.put("INT", new LengthScale(4, 0));
	    myMap.put("INTEGER", new LengthScale(4, 0));
	    myMap.put("LONG VARCHAR", new LengthScale(64000, 0));
	    myMap.put("NUMERIC", new LengthScale(5, 0));
	    myMap.put("SMALLINT", new LengthScale(2, 0));
	    myMap.put("VARBYTE", new LengthScale(0, 0));
	    myMap.put("VARCHAR", new LengthScale(0, 0));
	    myMap.put("BIGINT", new LengthScale(8, 0));
	    myMap.put("BINARY LARGE OBJECT", new LengthScale(0, 0));
	    myMap.put("BLOB", new LengthScale(0, 0));
	    myMap.put("BYTES", new LengthScale(1, 0));
	    myMap.put("CHAR LARGE OBJECT", new LengthScale(0, 0));
	    myMap.put("CHAR VARYING", new LengthScale(0, 0));
	    myMap.put("CHARACTER LARGE OBJECT", new LengthScale(0, 0));
	    myMap.put("CHARACTER VARYING", new LengthScale(0, 0));
	    myMap.put("CHARACTER", new LengthScale(1, 0));
	    myMap.put("DOUBLE PRECISION", new LengthScale(8, 0));
	    myMap.put("GRAPHIC", new LengthScale(2, 0));
	    myMap.put("INTERVAL DAY TO HOUR", new LengthScale(2, 0));
	    myMap.put("INTERVAL DAY TO MINUTE", new LengthScale(2, 0));
	    myMap.put("INTERVAL DAY TO SECOND", new LengthScale(2, 6));
	    myMap.put("INTERVAL DAY", new LengthScale(2, 0));
	    myMap.put("INTERVAL HOUR TO MINUTE", new LengthScale(2, 0));
	    myMap.put("INTERVAL HOUR TO SECOND", new LengthScale(2, 0));
	    myMap.put("INTERVAL HOUR", new LengthScale(2, 0));
	    myMap.put("INTERVAL MINUTE TO SECOND", new LengthScale(2, 6));
	    myMap.put("INTERVAL MINUTE", new LengthScale(2, 0));
	    myMap.put("INTERVAL MONTH", new LengthScale(2, 0));
	    myMap.put("INTERVAL SECOND", new LengthScale(2, 6));
	    myMap.put("INTERVAL YEAR TO MONTH", new LengthScale(2, 0));
	    myMap.put("INTERVAL YEAR", new LengthScale(2, 0));
	    myMap.put("LONG VARGRAPHIC", new LengthScale(64000, 0));
	    myMap.put("REAL", new LengthScale(8, 0));
	    // The time and timestamp types, with or without time zone, and all five PERIOD types carry
	    // scale 6.
	    myMap.put("TIME WITH TIME ZONE", new LengthScale(32, 6));
	    myMap.put("TIME", new LengthScale(15, 6));
	    myMap.put("TIMESTAMP WITH TIME ZONE", new LengthScale(32, 6));
	    myMap.put("TIMESTAMP", new LengthScale(26, 6));
	    myMap.put("VARGRAPHIC", new LengthScale(0, 0));
	    myMap.put("PERIOD(DATE)", new LengthScale(32, 6));
	    myMap.put("PERIOD(TIMESTAMP WITH TIME ZONE)", new LengthScale(32, 6));
	    myMap.put("PERIOD(TIMESTAMP)", new LengthScale(32, 6));
	    myMap.put("PERIOD(TIME WITH TIME ZONE)", new LengthScale(32, 6));
	    myMap.put("PERIOD(TIME)", new LengthScale(32, 6));
	
	    // Wrapping in an unmodifiable view makes any later put on the returned map throw
	    // UnsupportedOperationException, and the HashMap itself never leaves this method except
	    // through that view.
	    return Collections.unmodifiableMap(myMap);
	}


	///////////////////////////
	// Oracle
	///////////////////////////
	private static final Map<String, LengthScale> ORACLE_TYPE_MAP = createOracleMap();
	/**
	 * Builds the Oracle table, which also lists names such as PLS_INTEGER and BOOLEAN with (0, 0),
	 * so they resolve but give the same result as an unlisted type.
	 */
	private static Map<String, LengthScale> createOracleMap()
	{
	    final Map<String, LengthScale> myMap = new HashMap<String, LengthScale>();
	    myMap.put("BLOB", new LengthScale(4000, 0));
	    myMap.put("CHAR", new LengthScale(1, 0));
	    myMap.put("DATE", new LengthScale(7, 0));
	    myMap.put("DEC", new LengthScale(22, 0));
	    myMap.put("DECIMAL", new LengthScale(22, 0));
	    myMap.put("DOUBLE PRECISION", new LengthScale(126, 0));
	    myMap.put("FLOAT", new LengthScale(126, 0));
	    myMap.put("INT", new LengthScale(22, 0));
	    myMap.put("INTEGER", new LengthScale(22, 0));
	    myMap.put("LONG RAW", new LengthScale(0, 0));
	    myMap.put("LONG VARCHAR", new LengthScale(0, 0));
	    myMap.put("LONG", new LengthScale(0, 0));
	    myMap.put("NUMBER", new LengthScale(22, 0));
	    myMap.put("RAW", new LengthScale(0, 0));
	    myMap.put("SMALLINT", new LengthScale(22, 0));
	    myMap.put("VARCHAR", new LengthScale(0, 0));
	    myMap.put("VARCHAR2", new LengthScale(0, 0));
	    myMap.put("CHARACTER", new LengthScale(1, 0));
	    myMap.put("RAW MLSLABEL", new LengthScale(0, 0));
	    myMap.put("REAL", new LengthScale(63, 0));
	    myMap.put("CHAR VARYING", new LengthScale(0, 0));
	    myMap.put("CHARACTER VARYING", new LengthScale(0, 0));
	    myMap.put("MLSLABEL", new LengthScale(4, 0));
	    myMap.put("NVARCHAR2", new LengthScale(0, 0));
	    myMap.put("NUMERIC", new LengthScale(22, 0));
	    myMap.put("ROWID", new LengthScale(10, 0));
	    myMap.put("BFILE", new LengthScale(530, 0));
	    myMap.put("CLOB", new LengthScale(4000, 0));
	    myMap.put("NCHAR", new LengthScale(2, 0));
	    myMap.put("NCLOB", new LengthScale(4000, 0));
	    myMap.put("NVARCHAR", new LengthScale(0, 0));
	    // This second put for NVARCHAR2 replaces the (0, 0) entry made above, so lookups of
	    // NVARCHAR2 return length 6.
	    myMap.put("NVARCHAR2", new LengthScale(6, 0));
	    myMap.put("NATIONAL CHAR VARYING", new LengthScale(0, 0));
	    myMap.put("NATIONAL CHAR", new LengthScale(2, 0));
	    myMap.put("NATIONAL CHARACTER VARYING", new LengthScale(0, 0));
	    myMap.put("NATIONAL CHARACTER", new LengthScale(2, 0));
	    myMap.put("NCHAR VARYING", new LengthScale(0, 0));
	    myMap.put("UROWID", new LengthScale(4000, 0));
	    myMap.put("BINARY_INTEGER", new LengthScale(0, 0));
	    myMap.put("BOOLEAN", new LengthScale(0, 0));
	    myMap.put("NATURAL", new LengthScale(0, 0));
	    myMap.put("NATURALN", new LengthScale(0, 0));
	    myMap.put("PLS_INTEGER", new LengthScale(0, 0));
	    myMap.put("POSITIVE", new LengthScale(0, 0));
	    myMap.put("POSITIVEN", new LengthScale(0, 0));
	    myMap.put("SIGNTYPE", new LengthScale(0, 0));
	    myMap.put("STRING", new LengthScale(0, 0));
	
	    return Collections.unmodifiableMap(myMap);
	}

	///////////////////////////
	// Hive
	///////////////////////////
	private static final Map<String, LengthScale> HIVE_TYPE_MAP = createHiveMap();
	/**
	 * Builds the Hive table; every entry has scale 0, and ARRAY, MAP, STRUCT and UNION are keyed
	 * by the bare keyword only, so a parameterized form such as array<int> finds no entry.
	 */
	private static Map<String, LengthScale> createHiveMap()
	{
	    final Map<String, LengthScale> myMap = new HashMap<String, LengthScale>();
	    myMap.put("TINYINT", new LengthScale(3, 0));
	    myMap.put("SMALLINT", new LengthScale(5, 0));
	    myMap.put("INT", new LengthScale(10, 0));
	    myMap.put("BIGINT", new LengthScale(19, 0));
	    myMap.put("BOOLEAN", new LengthScale(1, 0));
	    myMap.put("FLOAT", new LengthScale(7, 0));
	    myMap.put("DOUBLE", new LengthScale(15, 0));
	    myMap.put("STRING", new LengthScale(0, 0));
	    myMap.put("BINARY", new LengthScale(0, 0));
	    myMap.put("TIMESTAMP", new LengthScale(30, 0));
	    myMap.put("DATE", new LengthScale(0, 0));
	    myMap.put("DECIMAL", new LengthScale(10, 0));
	    myMap.put("VARCHAR", new LengthScale(0, 0));
	    myMap.put("CHAR", new LengthScale(0, 0));
	    myMap.put("ARRAY", new LengthScale(0, 0));
	    myMap.put("MAP", new LengthScale(0, 0));
	    myMap.put("STRUCT", new LengthScale(0, 0));
	    myMap.put("UNION", new LengthScale(0, 0));
	    return Collections.unmodifiableMap(myMap);
	}
	
	////////////////////////
	// SQL Server
	////////////////////////
	private static final Map<String, LengthScale> SQLSERVER_TYPE_MAP = createSQLServerMap();
	/**
	 * Builds the SQL Server table; MONEY, SMALLMONEY, DATETIME, DATETIME2 and TIME are the only
	 * entries with a nonzero scale.
	 */
	private static Map<String, LengthScale> createSQLServerMap()
	{
	    final Map<String, LengthScale> myMap = new HashMap<String, LengthScale>();
	    myMap.put("BIGINT", new LengthScale(19, 0));
	    myMap.put("INT", new LengthScale(10, 0));
	    myMap.put("INTEGER", new LengthScale(10, 0));
	    myMap.put("SMALLINT", new LengthScale(5, 0));
	    myMap.put("TINYINT", new LengthScale(3, 0));
	    myMap.put("FLOAT", new LengthScale(53, 0));
	    myMap.put("REAL", new LengthScale(24, 0));
	    // Example: for money, getLength returns 19 and getScale returns 4.
	    myMap.put("MONEY", new LengthScale(19, 4));
	    myMap.put("SMALLMONEY", new LengthScale(10, 4));
	    myMap.put("NUMERIC", new LengthScale(18, 0));
	    myMap.put("BIT", new LengthScale(1, 0));
	    myMap.put("DATE", new LengthScale(10, 0));
	    myMap.put("DATETIME", new LengthScale(23, 3));
	    myMap.put("DATETIME2", new LengthScale(27, 7));
	    myMap.put("TIME", new LengthScale(16, 7));
	    myMap.put("TIMESTAMP", new LengthScale(8, 0));
	    myMap.put("SMALLDATETIME", new LengthScale(16, 0));
	    myMap.put("CHAR", new LengthScale(1, 0));
	    myMap.put("VARCHAR", new LengthScale(1, 0));
	    myMap.put("TEXT", new LengthScale(16, 0));
	    myMap.put("NCHAR", new LengthScale(1, 0));
	    myMap.put("NVARCHAR", new LengthScale(1, 0));
	    myMap.put("NTEXT", new LengthScale(16, 0));
	    myMap.put("BINARY", new LengthScale(1, 0));
	    myMap.put("VARBINARY", new LengthScale(1, 0));
	    myMap.put("IMAGE", new LengthScale(16, 0));
		
	    return Collections.unmodifiableMap(myMap);
	}
	
	////////////////////////
	// PostgreSQL
	////////////////////////
	private static final Map<String, LengthScale> POSTGRESQL_TYPE_MAP = createPostgreSQLMap();
	/**
	 * Builds the PostgreSQL table with five integer and character type names, all mapped to (0,
	 * 0).
	 */
	private static Map<String, LengthScale> createPostgreSQLMap()
	{
	    final Map<String, LengthScale> myMap = new HashMap<String, LengthScale>();
	    myMap.put("BIGINT", new LengthScale(0, 0));
	    myMap.put("INT", new LengthScale(0, 0));
	    myMap.put("SMALLINT", new LengthScale(0, 0));
	    myMap.put("INTEGER", new LengthScale(0, 0));
	    myMap.put("VARCHAR", new LengthScale(0, 0));
	    
	    return Collections.unmodifiableMap(myMap);
	}
}
