/*
 * Holds the output stream and the single DdlWriter that all exporters share, and hands out one
 * lazily created exporter of each kind, so every exporter writes into the same stream in call
 * order. export starts a run by passing a store model to the model exporter. Subclasses supply the
 * identifier quote characters through getLQuote and getRQuote and may override the exporter
 * getters to substitute dialect variants. Since the getters are where exporters are created, an
 * override changes the exporter that every caller of that getter receives. The static helpers
 * supply the punctuation used by all exporters.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRStoreModel;

import java.io.OutputStreamWriter;

/**
 * Factory class for all exporters (eg: table ddl exporter)
 *
 */
public abstract class DdlFactory
{
   OutputStreamWriter outputStreamWriter;
   DdlWriter ddlWriter;

   public static String getEOL()
   {
      // Line breaks are always CR LF, whatever the platform.
      return "\r\n";
   }

   public static String getEOS()
   {
      return ";";
   }

   public static String getComma()
   {
      return ", ";
   }

   public static String getSpace()
   {
      return " ";
   }

   public static String getTab()
   {
      return "\t";
   }

   /**
    * Wraps the element's name in the dialect's quotes; with backtick quotes a table ORDERS becomes
    * `ORDERS`.
    */
   public String getQuotedName(MIRElement element)
   {
      return getLQuote() + element.getName() + getRQuote();
   }

   protected abstract String getLQuote();

   protected abstract String getRQuote();

   /**
    * Each exporter field stays null until its getter first runs, and then holds that instance for
    * the factory's lifetime.
    */
   protected ModelDdlExporter modelDdlExporter = null;
   protected SchemaDdlExporter schemaDdlExporter = null;
   protected TableDdlExporter tableDdlExporter = null;
   protected ViewDdlExporter viewDdlExporter = null;
   protected ColumnDdlExporter columnDdlExporter = null;
   protected TypeDdlExporter typeDdlExporter = null;
   protected IndexDdlExporter indexDdlExporter = null;
   ForeignKeyDdlExporter foreignKeyDdlExporter = null;
   CandidateKeyDdlExporter candidateKeyDdlExporter = null;
   SynonymDdlExporter synonymDdlExporter = null;

   public DdlFactory(OutputStreamWriter outputStreamWriter)
   {
      this.outputStreamWriter = outputStreamWriter;
      // The writer is created and linked before any exporter, because each DdlExporter's
      // constructor reads getDdlWriter and would otherwise keep a null writer.
      this.ddlWriter = new DdlWriter(outputStreamWriter);
      // Set DDL factory (this object) in the DDL writer.
      this.ddlWriter.setDdlFactory(this);
      // This is a virtual call, so a subclass override of getModelDdlExporter runs here and
      // supplies the model exporter that export uses. Subclass field initializers have not run yet
      // at this point, so such an override can rely only on fields declared in this class.
      modelDdlExporter = getModelDdlExporter();
   }

   public DdlWriter getDdlWriter()
   {
      return ddlWriter;
   }

   public void export(MIRStoreModel sourceStoreModel)
      throws MIRException
   {
      modelDdlExporter.export(sourceStoreModel);
   }

   public String getDataStore()
   {
      // Checks the known dialect subclasses in order; any other subclass reports ORACLE.
      if (this instanceof OracleDdlFactory)
      {
         return ("ORACLE");
      }
      else if (this instanceof SqlServerDdlFactory)
      {
         return ("MICROSOFT SQL SERVER");
      }
      else if (this instanceof TeradataDdlFactory)
      {
         return ("TERADATA");
      }
      else if (this instanceof PostgreSqlDdlFactory)
      {
         return ("POSTGRESQL");
      }
      else if (this instanceof MySqlDdlFactory)
      {
         return ("MYSQL");
      }
      else if (this instanceof HiveDdlFactory)
      {
         return ("HIVE");
      }
      return ("ORACLE");
   }

   public ModelDdlExporter getModelDdlExporter()
   {
      // The first call builds the exporter and later calls return the same instance; the getters
      // below follow the same pattern.
      if (modelDdlExporter == null)
      {
         modelDdlExporter = new ModelDdlExporter(this);
      }
      return modelDdlExporter;
   }

   public SchemaDdlExporter getSchemaDdlExporter()
   {
      if (schemaDdlExporter == null)
      {
         schemaDdlExporter = new SchemaDdlExporter(this);
      }
      return schemaDdlExporter;
   }

   public TableDdlExporter getTableDdlExporter()
   {
      if (tableDdlExporter == null)
      {
         tableDdlExporter = new TableDdlExporter(this);
      }
      return tableDdlExporter;
   }

   public ViewDdlExporter getViewDdlExporter()
   {
      if (viewDdlExporter == null)
      {
         viewDdlExporter = new ViewDdlExporter(this);
      }
      return viewDdlExporter;
   }

   public ColumnDdlExporter getColumnDdlExporter()
   {
      if (columnDdlExporter == null)
      {
         columnDdlExporter = new ColumnDdlExporter(this);
      }
      return columnDdlExporter;
   }

   public TypeDdlExporter getTypeDdlExporter()
   {
      if (typeDdlExporter == null)
      {
         typeDdlExporter = new TypeDdlExporter(this);
      }
      return typeDdlExporter;
   }

   public IndexDdlExporter getIndexDdlExporter()
   {
      if (indexDdlExporter == null)
      {
         indexDdlExporter = new IndexDdlExporter(this);
      }
      return indexDdlExporter;
   }

   public CandidateKeyDdlExporter getCandidateKeyDdlExporter()
   {
      if (candidateKeyDdlExporter == null)
      {
         candidateKeyDdlExporter = new CandidateKeyDdlExporter(this);
      }
      return candidateKeyDdlExporter;
   }

   public ForeignKeyDdlExporter getForeignKeyDdlExporter()
   {
      if (foreignKeyDdlExporter == null)
      {
         foreignKeyDdlExporter = new ForeignKeyDdlExporter(this);
      }
      return foreignKeyDdlExporter;
   }

   public SynonymDdlExporter getSynonymDdlExporter()
   {
      if (synonymDdlExporter == null)
      {
         synonymDdlExporter = new SynonymDdlExporter(this);
      }
      return synonymDdlExporter;
   }
}
