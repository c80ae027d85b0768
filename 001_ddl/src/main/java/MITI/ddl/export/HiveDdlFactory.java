/*
 * Hive dialect of the factory: names are quoted with backticks, the index exporter writes nothing,
 * the model exporter's create step does nothing, and types and columns use Hive variants. Views
 * reuse MySqlViewDdlExporter. Because the base constructor calls getModelDdlExporter, the Hive
 * model exporter is in place from construction on, and getDataStore reports HIVE for this class.
 */
package MITI.ddl.export;

import java.io.OutputStreamWriter;

public class HiveDdlFactory extends DdlFactory
{
   public HiveDdlFactory(OutputStreamWriter outputStreamWriter)
   {
      super(outputStreamWriter);
   }

   @Override
   public String getLQuote()
   {
      return "`";
   }

   @Override
   public String getRQuote()
   {
      return "`";
   }

   public ModelDdlExporter getModelDdlExporter()
   {
      if (modelDdlExporter == null)
      {
         modelDdlExporter = new HiveModelDdlExporter(this);
      }
      return modelDdlExporter;
   }

   public IndexDdlExporter getIndexDdlExporter()
   {
      if (indexDdlExporter == null)
      {
         indexDdlExporter = new HiveIndexDdlExporter(this);
      }
      return indexDdlExporter;
   }

   public TypeDdlExporter getTypeDdlExporter()
   {
      if (typeDdlExporter == null)
      {
         typeDdlExporter = new HiveTypeDdlExporter(this);
      }
      return typeDdlExporter;
   }

   public ColumnDdlExporter getColumnDdlExporter()
   {
      if (columnDdlExporter == null)
      {
         columnDdlExporter = new HiveColumnDdlExporter(this);
      }
      return columnDdlExporter;
   }

   public ViewDdlExporter getViewDdlExporter()
   {
      if (viewDdlExporter == null)
      {
         viewDdlExporter = new MySqlViewDdlExporter(this);
      }
      return viewDdlExporter;
   }
}
