/*
 * Checks that a script is split into statements at delimiters lying outside quoted literals and
 * comments. Also covered are the inclusive mode, which keeps the delimiter, the positions reported
 * for the last statement, and trim, which drops leading spaces and comments.
 */
package MITI.ddl.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class LiteralTokenizerTest
{
   /**
    * Sets ; as the delimiter, adds line and block comments, and treats a doubled single quote as
    * the escape, so 'a;''b' is one literal.
    */
   private static LiteralTokenizer tokenizer(String script, boolean inclusive)
   {
      LiteralTokenizer tokenizer = new LiteralTokenizer(script, inclusive);
      tokenizer.addDelimiter(';');
      tokenizer.addComment("--", "\n", (char)0);
      tokenizer.addComment("/*", "*/", (char)0);
      tokenizer.addEscapePair('\'', '\'', '\'');
      return tokenizer;
   }

   @Test
   void splitsAtDelimitersPastQuotesAndComments()
   {
      LiteralTokenizer tokenizer = tokenizer("select 'a;''b' from x; -- c;d\nselect /* e;f */ 2;", false);
      assertEquals("select 'a;''b' from x", tokenizer.getNext());
      // The first statement spans 0 to 21, where 21 is the index of its ;, and the ; itself is not
      // in the returned text.
      assertArrayEquals(new int[] {0, 21}, tokenizer.getCurrentMatchingPosition());
      // After a delimiter, the leading space and any comments belong to the next statement. Once
      // no statement is left, getNext gives null.
      assertEquals(" -- c;d\nselect /* e;f */ 2", tokenizer.getNext());
      assertNull(tokenizer.getNext());
   }

   @Test
   void quoteInACommentAndEscapedCommentStartOpenNothing()
   {
      // An apostrophe inside a comment opens no literal, so the apostrophe in it's does not hide
      // the ; that follows.
      LiteralTokenizer tokenizer = tokenizer("select 1; -- it's\nselect 2; /* it's */ select 3;", false);
      assertEquals("select 1", tokenizer.getNext());
      assertEquals(" -- it's\nselect 2", tokenizer.getNext());
      assertEquals(" /* it's */ select 3", tokenizer.getNext());
      tokenizer = tokenizer("a \\# b; c;", false);
      // This # comment has backslash as its escape, so \# does not start a comment and the ; after
      // b still splits.
      tokenizer.addComment("#", "\n", '\\');
      assertEquals("a \\# b", tokenizer.getNext());
      assertEquals(" c", tokenizer.getNext());
   }

   @Test
   void inclusiveKeepsTheDelimiter()
   {
      LiteralTokenizer tokenizer = tokenizer("a;b;", true);
      assertEquals("a;", tokenizer.getNext());
      assertEquals("b;", tokenizer.getNext());
      // In inclusive mode the second statement b; starts at 2 and ends at 4, one past its kept ;.
      assertArrayEquals(new int[] {2, 4}, tokenizer.getCurrentMatchingPosition());
   }

   @Test
   void trimSkipsSpacesAndComments()
   {
      LiteralTokenizer tokenizer = tokenizer("", false);
      // trim drops leading spaces and whole comments but keeps a trailing comment. A text that is
      // only a comment becomes empty, and an empty text gives null.
      assertEquals("select 1 -- x", tokenizer.trim(" /* a */ -- b\n\tselect 1 -- x"));
      assertEquals("", tokenizer.trim(" -- only a comment"));
      assertNull(tokenizer.trim(""));
   }
}
