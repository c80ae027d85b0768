/*
 * Funnels all DDL text into one OutputStreamWriter and turns each IOException into a MIRException,
 * so exporters declare only MIRException. Nothing here flushes or closes the stream, so that is
 * left to the caller.
 */
package MITI.ddl.export;

import MITI.MIRException;

import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Utility class used by all exporters (eg: table ddl exporter) to write the output string.
 *
 */
public class DdlWriter
{
   DdlFactory ddlFactory;
   OutputStreamWriter outputStreamWriter;

   public DdlWriter(OutputStreamWriter outputStreamWriter)
   {
      this.outputStreamWriter = outputStreamWriter;
   }

   public void setDdlFactory(DdlFactory ddlFactory)
   {
      this.ddlFactory = ddlFactory;
   }

   public void writeDdl(String s) throws MIRException
   {
      try
      {
         outputStreamWriter.write(s);
      }
      catch (IOException e)
      {
         throw new MIRException(e);
      }
   }

   /**
    * Writes the number's decimal text, so 10 becomes the characters 1 and 0 and not the character
    * with code 10.
    */
   public void writeDdl(int i) throws MIRException
   {
      writeDdl(Integer.toString(i));
   }
}
