/*
 * Hive type writer: store type names pass through unchanged, and a length is written in
 * parentheses only when it is present and not -1, with the scale appended after a comma when
 * flagged.
 */
package MITI.ddl.export;

import MITI.MIRException;

public class HiveTypeDdlExporter extends TypeDdlExporter
{

   public HiveTypeDdlExporter(DdlFactory ddlFactory)
   {
      super(ddlFactory);
   }

   @Override
   protected String getStoreDatatypeName(String storeDatatype)
   {
      return storeDatatype;
   }

   @Override
   protected void exportLengthScale(boolean hasLength, boolean hasScale, String storeDatatype, int length, int scale) throws MIRException
   {
      // Export precision if defined.
      if (hasLength && length != -1)
      {
         // Export precision enclosed in brackets.
         ddlWriter.writeDdl("(");
         ddlWriter.writeDdl(length);
         // Length 10 with scale 2 writes (10,2) with no space after the comma; a scale without a
         // usable length is never written.
         if (hasScale)
         {
            ddlWriter.writeDdl(",");
            ddlWriter.writeDdl(scale);
         }
         ddlWriter.writeDdl(")");
      }
   }
}
