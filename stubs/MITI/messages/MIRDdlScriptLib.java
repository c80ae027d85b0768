// Stand-in for the SDK's DDL script message catalogue, MITI.messages.MIRDdlScriptLib.
package MITI.messages;

import java.text.MessageFormat;

public class MIRDdlScriptLib
{
   public enum MBI_DDL
   {
      ERR_FAILED_LOAD_FILE("Failed to load the file \"{0}\".");

      private final String pattern;

      MBI_DDL(String pattern)
      {
         this.pattern = pattern;
      }

      /**
       * Writes the message, with its arguments filled in, to standard error.
       */
      public void log(Object[] args)
      {
         System.err.println(name() + ": " + MessageFormat.format(pattern, args));
      }
   }
}
