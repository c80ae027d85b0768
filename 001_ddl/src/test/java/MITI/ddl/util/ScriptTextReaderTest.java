/*
 * Checks that reading a script file returns its bytes without a leading byte order mark, whether
 * UTF-8 or UTF-16 little-endian. A missing file gives null and its path is reported on standard
 * error.
 */
package MITI.ddl.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScriptTextReaderTest
{
   @TempDir
   Path folder;

   /**
    * Writes the values, each cut to one byte, into a fresh file in the temporary folder and reads
    * it back. Taking ints lets values such as 0xef be passed without casts.
    */
   private byte[] read(int... content) throws Exception
   {
      byte[] bytes = new byte[content.length];
      for (int i = 0; i < content.length; i++)
      {
         bytes[i] = (byte)content[i];
      }
      Path script = Files.write(folder.resolve("script.sql"), bytes);
      return ScriptTextReader.readScriptText(script.toString());
   }

   @Test
   void dropsTheByteOrderMark() throws Exception
   {
      assertArrayEquals(new byte[] {'s', 'q'}, read(0xef, 0xbb, 0xbf, 's', 'q'));
      // For UTF-16 only the two mark bytes are dropped; the rest comes back as it was, not
      // converted.
      assertArrayEquals(new byte[] {'s', 0}, read(0xff, 0xfe, 's', 0));
      assertArrayEquals(new byte[] {'s', 'q'}, read('s', 'q'));
   }

   @Test
   void missingFileGivesNullAndReportsThePath()
   {
      PrintStream err = System.err;
      ByteArrayOutputStream messages = new ByteArrayOutputStream();
      // Standard error is swapped for a buffer and restored in finally, so a failed assertion
      // cannot leave later output going into the buffer.
      System.setErr(new PrintStream(messages, true));
      try
      {
         assertNull(ScriptTextReader.readScriptText(folder.resolve("missing.sql").toString()));
      }
      finally
      {
         System.setErr(err);
      }
      assertTrue(messages.toString().contains("missing.sql"));
   }
}
