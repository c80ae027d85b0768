/*
 * Checks how a name filter parsed by SqlFilterParser admits object names for a database type. A
 * name must match an inclusion and no exclusion, and an empty filter admits every name. Of the
 * types tested, only Oracle keeps the case of quoted values and regular expressions.
 */
package MITI.ddl.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.sqlfilter.SqlFilterParser;
import MITI.ddl.parser.DdlParser.DatabaseType;

import org.junit.jupiter.api.Test;

class DdlFilterMatcherTest
{
   private static DdlFilterMatcher matcher(String filter, DatabaseType databaseType)
   {
      return new DdlFilterMatcher(new SqlFilterParser(filter), databaseType);
   }

   @Test
   void nameMustHitAnInclusionAndNoExclusion()
   {
      // IN and LIKE include, while NOT LIKE excludes. TMP_OLD_2020 fits LIKE 'TMP%' but also fits
      // the exclusion, so it is rejected. FINANCE fits nothing.
      DdlFilterMatcher matcher = matcher("IN ('Sales', HR) OR LIKE 'TMP%' AND NOT LIKE 'TMP_OLD%'", DatabaseType.ORACLE);
      assertTrue(matcher.matched("Sales"));
      assertTrue(matcher.matched("TMP_2024"));
      assertFalse(matcher.matched("TMP_OLD_2020"));
      assertFalse(matcher.matched("FINANCE"));
   }

   @Test
   void quotedValuesKeepTheirCaseOnlyWhereTheDatabaseDoes()
   {
      // For Oracle, quoted 'Sales' keeps its mixed case and misses SALES, unquoted Hr matches HR,
      // and the regular expression is case-sensitive. Teradata ignores case, including with \d.
      DdlFilterMatcher oracle = matcher("IN ('Sales', Hr), REGEXP 'Emp[0-9]+'", DatabaseType.ORACLE);
      assertFalse(oracle.matched("SALES"));
      assertTrue(oracle.matched("HR"));
      assertFalse(oracle.matched("EMP12"));
      assertTrue(oracle.matched("Emp12"));
      DdlFilterMatcher teradata = matcher("IN ('Sales', Hr), REGEXP 'Emp[0-9]+'", DatabaseType.TERADATA);
      assertTrue(teradata.matched("SALES"));
      assertTrue(teradata.matched("EMP12"));
      assertTrue(matcher("REGEXP 'Emp\\d+'", DatabaseType.TERADATA).matched("emp12"));
   }

   @Test
   void emptyFilterAdmitsAllAndExclusionsAloneAdmitNone()
   {
      assertTrue(matcher("", DatabaseType.HIVE).matched("ANY"));
      // A filter made only of exclusions admits nothing, even a name that no exclusion hits.
      assertFalse(matcher("NOT IN (A) AND NOT REGEXP 'B.*'", DatabaseType.HIVE).matched("C"));
   }

   @Test
   void exclusionBeatsInclusion()
   {
      DdlFilterMatcher matcher = matcher("LIKE 'S%' AND NOT IN (SECRET)", DatabaseType.SQLSERVER);
      assertTrue(matcher.matched("SALES"));
      assertFalse(matcher.matched("SECRET"));
   }
}
