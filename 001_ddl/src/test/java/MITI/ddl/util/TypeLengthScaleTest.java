/*
 * Checks default lengths and scales per database and type. Names match in any case, SQL Server is
 * named in full, and a type written with its own length, VARCHAR(20), gives 0. DB2 gives 0 for
 * both types tried.
 */
package MITI.ddl.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TypeLengthScaleTest
{
   @Test
   void defaultLengthAndScalePerDatabase()
   {
      assertEquals(26, TypeLengthScale.getLength("teradata", "timestamp"));
      assertEquals(6, TypeLengthScale.getScale("TERADATA", "TIMESTAMP"));
      assertEquals(19, TypeLengthScale.getLength("Microsoft SQL Server", "MONEY"));
      assertEquals(4, TypeLengthScale.getScale("Microsoft SQL Server", "MONEY"));
      assertEquals(6, TypeLengthScale.getLength("ORACLE", "NVARCHAR2"));
      assertEquals(0, TypeLengthScale.getLength("ORACLE", "VARCHAR(20)"));
      assertEquals(0, TypeLengthScale.getLength("DB2", "INTEGER"));
      assertEquals(0, TypeLengthScale.getScale("DB2", "TIMESTAMP"));
   }
}
