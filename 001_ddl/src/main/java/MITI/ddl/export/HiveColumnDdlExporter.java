/*
 * Hive column writer: optional columns get no NULL keyword, while required ones still get NOT
 * NULL.
 */
package MITI.ddl.export;

public class HiveColumnDdlExporter extends ColumnDdlExporter
{

   public HiveColumnDdlExporter(DdlFactory ddlFactory)
   {
      super(ddlFactory);
   }

   @Override
   protected String getNull()
   {
      return "";
   }
}
