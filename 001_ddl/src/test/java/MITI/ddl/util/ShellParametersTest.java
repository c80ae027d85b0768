/*
 * Checks the substitution of shell-style parameters in script text. The ${NAME}, $NAME and %NAME%
 * forms that a LiteralMatcher finds are replaced by their known values, by their defaults, or by
 * their own cleaned names, and each replacement is recorded.
 */
package MITI.ddl.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ShellParametersTest
{
   private static ShellParameters parameters(String script)
   {
      // The $ form has no end pattern, and as $SCHEMA.t shows, its name stops before the dot.
      // Single quotes, with a doubled quote as the escape, mark literals.
      LiteralMatcher matcher = new LiteralMatcher(script, false);
      matcher.addPatternPair("${", "}");
      matcher.addPatternPair("$", null);
      matcher.addPatternPair("%", "%");
      matcher.addEscapePair('\'', '\'', '\'');
      Map<String, String> known = new HashMap<String, String>();
      known.put("DB", "prod");
      known.put("SCHEMA", "sales");
      return new ShellParameters(script, matcher, known);
   }

   @Test
   void replacesKnownDefaultedAndUnknownParameters()
   {
      ShellParameters parameters = parameters("use ${DB}; select * from $SCHEMA.t, %ENV%.u, ${X:-dflt}.v, ${SCHEMA:-x}.w, ${1st-db}.y");
      // Known names take their values, the unknown %ENV% becomes ENV, ${X:-dflt} takes its
      // default, a known name ignores its default, and 1st-db becomes _1st_db. Six forms are
      // replaced, so six are recorded, each keyed by its text as written.
      assertEquals("use prod; select * from sales.t, ENV.u, dflt.v, sales.w, _1st_db.y", parameters.processShellParameters());
      Map<String, String> substitutions = parameters.getSubstitutions();
      assertEquals("prod", substitutions.get("${DB}"));
      assertEquals("dflt", substitutions.get("${X:-dflt}"));
      assertEquals("_1st_db", substitutions.get("${1st-db}"));
      assertEquals(6, substitutions.size());
   }

   @Test
   void quotedUnknownParameterStaysAsItStands()
   {
      ShellParameters parameters = parameters("where a = '${Q}' and b = '${DB}'");
      // Inside quotes the known ${DB} is still replaced but the unknown ${Q} stays, so only one
      // replacement is recorded.
      assertEquals("where a = '${Q}' and b = 'prod'", parameters.processShellParameters());
      assertEquals(1, parameters.getSubstitutions().size());
   }

   @Test
   void quoteWithItsOwnEscapeEndsAtItsClosingQuote()
   {
      String script = "where a = \"x\\y\" and b = \"$Q\" and c = $X";
      LiteralMatcher matcher = new LiteralMatcher(script, false);
      matcher.addPatternPair("$", null);
      matcher.addEscapePair('"', '"', '\\');
      ShellParameters parameters = new ShellParameters(script, matcher, new HashMap<String, String>());
      // With backslash as the escape for double quotes, "x\y" ends at its closing quote. The
      // quoted $Q stays, and the unquoted $X becomes X.
      assertEquals("where a = \"x\\y\" and b = \"$Q\" and c = X", parameters.processShellParameters());
   }

   @Test
   void shellParameterNameIsTakenFromItsForm()
   {
      // Strips the markers of each form; a bare name comes back unchanged.
      assertEquals("DB", ShellParameters.getShellParameter("${DB}"));
      assertEquals("DB", ShellParameters.getShellParameter("$DB"));
      assertEquals("DB", ShellParameters.getShellParameter("%DB%"));
      assertEquals("DB", ShellParameters.getShellParameter("DB"));
   }
}
