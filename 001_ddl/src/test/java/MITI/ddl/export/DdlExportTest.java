/*
 * Checks the DDL that each dialect factory writes, by exporting a model into a byte buffer and
 * comparing the text. Most tests take the shared model from buildModel and check one dialect's
 * rendering of columns, identities, indexes, views and synonyms. The rest build small one-schema
 * models with model, key and index, each to isolate one rule: indexes that repeat a key, MySQL key
 * prefixes, the Teradata primary index, the choice of native type, foreign key placement, or the
 * error for an unknown generic type. Only the Oracle test compares the whole script; the others
 * look for fragments.
 */
package MITI.ddl.export;

import static MITI.ddl.example.DdlExample.buildModel;
import static MITI.ddl.example.DdlExample.column;
import static MITI.ddl.example.DdlExample.member;
import static MITI.ddl.example.DdlExample.named;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRStoreModel;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class DdlExportTest
{
   /**
    * Runs one export into memory and returns it as a string. The writer is flushed before the
    * bytes are read, or buffered text would be missing. \r\n is turned into \n so that the
    * expected strings, written with \n, match whichever line break the factory writes.
    */
   private static String ddl(Function<OutputStreamWriter, DdlFactory> factory, MIRStoreModel model) throws Exception
   {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      OutputStreamWriter writer = new OutputStreamWriter(bytes, StandardCharsets.UTF_8);
      factory.apply(writer).export(model);
      writer.flush();
      return bytes.toString(StandardCharsets.UTF_8).replace("\r\n", "\n");
   }

   /** A model of one schema S holding the tables. */
   private static MIRStoreModel model(MIRClass... tables)
   {
      MIRStoreModel model = named(new MIRStoreModel(), "M");
      MIRDataPackage schema = named(new MIRDataPackage(), "S");
      model.addDataPackage(schema);
      for (MIRClass table : tables)
      {
         schema.addImportedNamespaceElement(table);
      }
      return model;
   }

   /**
    * Builds a named key over the given attributes. A primary key is set on the table; any other
    * key is marked unique and added as a key. Either way the key is returned, so a foreign key can
    * point at it.
    */
   private static MIRCandidateKey key(MIRClass table, String name, boolean primary, MIRAttribute... attributes)
   {
      MIRCandidateKey key = named(new MIRCandidateKey(), name);
      for (MIRAttribute attribute : attributes)
      {
         key.addAttribute(attribute);
      }
      if (primary)
      {
         table.setPrimaryCandidateKey(key);
      }
      else
      {
         key.setUniqueKey(true);
         table.addKey(key);
      }
      return key;
   }

   /**
    * Builds an index with each attribute at sort order 1, which the tests expect as ASC, then adds
    * it to table.
    */
   private static MIRIndex index(MIRClass table, String name, boolean clustered, MIRAttribute... attributes)
   {
      MIRIndex index = named(new MIRIndex(), name);
      index.setClustered(clustered);
      for (MIRAttribute attribute : attributes)
      {
         index.addIndexMember(member(attribute, 1));
      }
      table.addIndex(index);
      return index;
   }

   @Test
   void oracleWritesTheModel() throws Exception
   {
      // The full expected Oracle script fixes the order: the database, then each schema followed
      // by its table, then the index and the view, then the foreign key and the three synonyms.
      // Names are double-quoted, SQL_VARCHAR maps to VARCHAR2 and SQL_DECIMAL maps to NUMBER.
      assertEquals("CREATE DATABASE \"SHOP\";\n\n"
         + "CREATE SCHEMA \"REF\";\n\n"
         + "CREATE TABLE \"REF\".\"COUNTRY\"(\n"
         + "\t\"CODE\" \"CHAR\"(2) NOT NULL, \n"
         + "\t\"NAME\" \"VARCHAR2\"(100) NULL, \n"
         + "\tCONSTRAINT \"PK_COUNTRY\" PRIMARY KEY (\"CODE\")\n);\n\n"
         + "CREATE SCHEMA \"SALES\";\n\n"
         + "CREATE TABLE \"SALES\".\"ORDERS\"(\n"
         + "\t\"ID\" \"INTEGER\" NOT NULL, \n"
         + "\t\"ORDER_NO\" \"VARCHAR2\"(300) NOT NULL, \n"
         + "\t\"COUNTRY\" \"CHAR\"(2) NOT NULL, \n"
         + "\t\"AMOUNT\" \"NUMBER\"(12,2) NULL DEFAULT 0, \n"
         + "\tCONSTRAINT \"PK_ORDERS\" PRIMARY KEY (\"ID\"), \n"
         + "\tCONSTRAINT \"UK_ORDER_NO\" UNIQUE (\"ORDER_NO\")\n);\n\n"
         + "CREATE INDEX \"SALES\".\"IX_ORDERS_AMOUNT\" ON \"SALES\".\"ORDERS\"(\"COUNTRY\" ASC, \"AMOUNT\" DESC);\n\n"
         + "CREATE VIEW \"SALES\".\"BIG_ORDERS\" AS \nSELECT ID, AMOUNT FROM SALES.ORDERS WHERE AMOUNT > 1000;\n\n"
         + "ALTER TABLE \"SALES\".\"ORDERS\" ADD CONSTRAINT \"FK_ORDERS_COUNTRY\" FOREIGN KEY (\"COUNTRY\") "
         + "REFERENCES \"REF\".\"COUNTRY\" (\"CODE\");\n\n"
         + "CREATE PUBLIC SYNONYM \"COUNTRIES\" FOR \"REF\".\"COUNTRY\";\n\n"
         + "CREATE SYNONYM \"SALES\".\"ORD\" FOR \"SALES\".\"ORDERS\";\n\n"
         + "CREATE SYNONYM \"SALES\".\"OLD\" FOR \"ARCHIVE\".\"OLD_ORDERS\"@\"REMOTE\";\n\n",
         ddl(OracleDdlFactory::new, buildModel()));
   }

   @Test
   void sqlServerWritesTheModel() throws Exception
   {
      String ddl = ddl(SqlServerDdlFactory::new, buildModel());
      // SQL Server puts names in brackets, writes the identity as IDENTITY (start, increment) and
      // writes an index that is not clustered as NONCLUSTERED.
      assertTrue(ddl.startsWith("CREATE DATABASE [SHOP];"));
      assertTrue(ddl.contains("\t[ID] [INT] IDENTITY (1, 1) NOT NULL, \n"));
      assertTrue(ddl.contains("CREATE NONCLUSTERED INDEX [IX_ORDERS_AMOUNT] ON [SALES].[ORDERS]([COUNTRY] ASC, [AMOUNT] DESC);"));
      assertTrue(ddl.contains("CREATE SYNONYM [SALES].[OLD] FOR [REMOTE].[ARCHIVE].[OLD_ORDERS];"));
   }

   @Test
   void teradataWritesTheModel() throws Exception
   {
      String ddl = ddl(TeradataDdlFactory::new, buildModel());
      // Teradata is expected to write all four identity values, followed by NO CYCLE.
      assertTrue(ddl.contains("\t\"ID\" \"INTEGER\" GENERATED ALWAYS AS IDENTITY "
         + "(START WITH 1 INCREMENT BY 1 MINVALUE 1 MAXVALUE 999999999 NO CYCLE) NOT NULL, \n"));
      assertTrue(ddl.contains("\tCONSTRAINT \"UK_ORDER_NO\" UNIQUE (\"ORDER_NO\")\n);\n"));
      assertTrue(ddl.contains("CREATE INDEX \"SALES\".\"IX_ORDERS_AMOUNT\" ON \"SALES\".\"ORDERS\"(\"COUNTRY\" ASC, \"AMOUNT\" DESC);"));
      // For Teradata the view text has no closing semicolon. It is followed directly by a blank
      // line and the ALTER TABLE.
      assertTrue(ddl.contains("\nSELECT ID, AMOUNT FROM SALES.ORDERS WHERE AMOUNT > 1000\n\nALTER TABLE"));
   }

   @Test
   void postgreSqlWritesTheModel() throws Exception
   {
      String ddl = ddl(PostgreSqlDdlFactory::new, buildModel());
      // PostgreSQL keeps DECIMAL where Oracle writes NUMBER.
      assertTrue(ddl.contains("\t\"AMOUNT\" \"DECIMAL\"(12,2) NULL DEFAULT 0, \n"));
      assertTrue(ddl.contains("CREATE INDEX \"SALES\".\"IX_ORDERS_AMOUNT\" ON \"SALES\".\"ORDERS\"(\"COUNTRY\" ASC, \"AMOUNT\" DESC);"));
      assertTrue(ddl.contains("CREATE VIEW \"SALES\".\"BIG_ORDERS\" AS \nSELECT ID, AMOUNT FROM SALES.ORDERS WHERE AMOUNT > 1000;\n\n"));
   }

   @Test
   void mySqlWritesTheModel() throws Exception
   {
      String ddl = ddl(MySqlDdlFactory::new, buildModel());
      // For MySQL the script is expected to open with the first schema, with no CREATE DATABASE.
      // Names are in backticks and type names are in lower case.
      assertTrue(ddl.startsWith("CREATE SCHEMA `REF`;"));
      assertTrue(ddl.contains("\t`AMOUNT` decimal(12,2) NULL DEFAULT 0, \n"));
      // Here the index name carries no schema, unlike in the Oracle, Teradata and PostgreSQL
      // statements.
      assertTrue(ddl.contains("CREATE INDEX `IX_ORDERS_AMOUNT` ON `SALES`.`ORDERS`(`COUNTRY` ASC, `AMOUNT` DESC);"));
      assertTrue(ddl.contains("CREATE VIEW `SALES`.`BIG_ORDERS` AS \nSELECT ID, AMOUNT FROM SALES.ORDERS WHERE AMOUNT > 1000;"));
   }

   @Test
   void hiveWritesNoDatabaseAndNoIndex() throws Exception
   {
      String ddl = ddl(HiveDdlFactory::new, buildModel());
      assertTrue(ddl.startsWith("CREATE SCHEMA `REF`;"));
      // Hive writes no NULL for an optional column. The test expects no INDEX anywhere in the
      // script and no CREATE DATABASE at its start.
      assertTrue(ddl.contains("\t`NAME` VARCHAR(100), \n"));
      assertTrue(ddl.contains("\t`AMOUNT` DECIMAL(12,2) DEFAULT 0, \n"));
      assertFalse(ddl.contains("INDEX"));
   }

   @Test
   void indexMatchingAKeyIsNotWrittenAgainAndGivesSqlServerItsClustering() throws Exception
   {
      // IA is a clustered index on the primary key column and IB an index on the unique key
      // column. Each matches a key, so neither is written, and IA's clustering moves onto the PK
      // constraint. IC covers no key column and stays a CREATE INDEX.
      MIRClass table = named(new MIRClass(), "T");
      MIRAttribute a = column(table, "A", 1, "SQL_INTEGER", 0, 0, false);
      MIRAttribute b = column(table, "B", 2, "SQL_INTEGER", 0, 0, false);
      MIRAttribute c = column(table, "C", 3, "SQL_INTEGER", 0, 0, false);
      key(table, "PK", true, a);
      key(table, "UK", false, b);
      index(table, "IA", true, a);
      index(table, "IB", false, b);
      index(table, "IC", false, c);
      String ddl = ddl(SqlServerDdlFactory::new, model(table));
      assertTrue(ddl.contains("CONSTRAINT [PK] PRIMARY KEY CLUSTERED ([A]), \n\tCONSTRAINT [UK] UNIQUE NONCLUSTERED ([B])"));
      assertFalse(ddl.contains("[IA]"));
      assertFalse(ddl.contains("[IB]"));
      assertTrue(ddl.contains("CREATE NONCLUSTERED INDEX [IC] ON [S].[T]([C] ASC);"));
   }

   @Test
   void mySqlPrefixesLongVarcharKeyAndIndexColumns() throws Exception
   {
      MIRClass table = named(new MIRClass(), "T");
      // L is 300 long and W exactly 255, so only L gets the (255) prefix, both in the key and in
      // the index.
      MIRAttribute longText = column(table, "L", 1, "SQL_VARCHAR", 300, 0, false);
      MIRAttribute shortText = column(table, "W", 2, "SQL_VARCHAR", 255, 0, false);
      key(table, "UK", false, longText, shortText);
      index(table, "IL", false, longText);
      String ddl = ddl(MySqlDdlFactory::new, model(table));
      assertTrue(ddl.contains("CONSTRAINT `UK` UNIQUE (`L`(255), `W`)"));
      assertTrue(ddl.contains("CREATE INDEX `IL` ON `S`.`T`(`L`(255) ASC);"));
   }

   @Test
   void teradataTakesTheFirstIndexAsPrimaryIndexOnlyWhereNoKeyIsPrimaryOrUnique() throws Exception
   {
      // Four tables are built: T with two indexes and no key, U with no index or key, K with a
      // primary key and V with a unique key. T takes its first index I1 as PRIMARY INDEX, and I1
      // is not written again. U gets NO PRIMARY INDEX. In K and V the index stays a CREATE INDEX.
      MIRClass indexed = named(new MIRClass(), "T");
      MIRAttribute a = column(indexed, "A", 1, "SQL_INTEGER", 0, 0, false);
      MIRAttribute b = column(indexed, "B", 2, "SQL_INTEGER", 0, 0, false);
      index(indexed, "I1", false, a);
      index(indexed, "I2", false, b);
      MIRClass bare = named(new MIRClass(), "U");
      column(bare, "A", 1, "SQL_INTEGER", 0, 0, false);
      MIRClass keyed = named(new MIRClass(), "K");
      key(keyed, "PK", true, column(keyed, "A", 1, "SQL_INTEGER", 0, 0, false));
      index(keyed, "IK", false, column(keyed, "B", 2, "SQL_INTEGER", 0, 0, false));
      MIRClass unique = named(new MIRClass(), "V");
      key(unique, "UK", false, column(unique, "A", 1, "SQL_INTEGER", 0, 0, false));
      index(unique, "IV", false, column(unique, "B", 2, "SQL_INTEGER", 0, 0, false));
      String ddl = ddl(TeradataDdlFactory::new, model(indexed, bare, keyed, unique));
      assertTrue(ddl.contains("\t\"B\" \"INTEGER\" NOT NULL\n) PRIMARY INDEX (\"A\");"));
      assertFalse(ddl.contains("\"I1\""));
      assertTrue(ddl.contains("CREATE INDEX \"S\".\"I2\" ON \"S\".\"T\"(\"B\" ASC);"));
      assertTrue(ddl.contains("\t\"A\" \"INTEGER\" NOT NULL\n) NO PRIMARY INDEX;"));
      assertTrue(ddl.contains("CREATE INDEX \"S\".\"IK\" ON \"S\".\"K\"(\"B\" ASC);"));
      assertTrue(ddl.contains("CREATE INDEX \"S\".\"IV\" ON \"S\".\"V\"(\"B\" ASC);"));
   }

   @Test
   void optionMatchingTheNativeTypeIsChosen() throws Exception
   {
      // N's native type NVARCHAR2 is one of Oracle's choices for SQL_VARCHAR, so it is kept. X's
      // native type VARCHAR3 matches none of them, so VARCHAR2 is written.
      MIRClass table = named(new MIRClass(), "T");
      ((MIRDerivedType)column(table, "N", 1, "SQL_VARCHAR", 10, 0, true).getType()).setNativeDataType("NVARCHAR2");
      ((MIRDerivedType)column(table, "X", 2, "SQL_VARCHAR", 10, 0, true).getType()).setNativeDataType("VARCHAR3");
      assertTrue(ddl(OracleDdlFactory::new, model(table)).contains("\t\"N\" \"NVARCHAR2\"(10) NULL, \n\t\"X\" \"VARCHAR2\"(10) NULL"));

      // The MySQL test expects text for SQL_LONGVARCHAR even though the native type is mediumtext.
      MIRClass text = named(new MIRClass(), "T");
      ((MIRDerivedType)column(text, "M", 1, "SQL_LONGVARCHAR", 0, 0, true).getType()).setNativeDataType("mediumtext");
      assertTrue(ddl(MySqlDdlFactory::new, model(text)).contains("\t`M` text NULL\n"));
   }

   @Test
   void foreignKeysComeAfterEveryTable() throws Exception
   {
      // CHILD in schema A references PARENT in schema B, which is written later, so the ALTER
      // TABLE is expected after PARENT's CREATE TABLE. If the ALTER text is absent, indexOf gives
      // -1, and -1 is never greater than the other position, so the check fails.
      MIRStoreModel model = named(new MIRStoreModel(), "M");
      MIRDataPackage first = named(new MIRDataPackage(), "A");
      MIRDataPackage second = named(new MIRDataPackage(), "B");
      model.addDataPackage(first);
      model.addDataPackage(second);
      MIRClass child = named(new MIRClass(), "CHILD");
      first.addImportedNamespaceElement(child);
      MIRForeignKey foreignKey = named(new MIRForeignKey(), "FK");
      foreignKey.addAttribute(column(child, "P", 1, "SQL_INTEGER", 0, 0, false));
      child.addKey(foreignKey);
      MIRClass parent = named(new MIRClass(), "PARENT");
      second.addImportedNamespaceElement(parent);
      foreignKey.setCandidateKey(key(parent, "PK", true, column(parent, "ID", 1, "SQL_INTEGER", 0, 0, false)));
      String ddl = ddl(PostgreSqlDdlFactory::new, model);
      int alter = ddl.indexOf("ALTER TABLE \"A\".\"CHILD\" ADD CONSTRAINT \"FK\" FOREIGN KEY (\"P\") REFERENCES \"B\".\"PARENT\" (\"ID\");");
      assertTrue(alter > ddl.indexOf("CREATE TABLE \"B\".\"PARENT\""));
   }

   @Test
   void unknownGenericTypeIsNamed()
   {
      // SQL_GEOMETRY is expected to have no Hive mapping, so the export throws MIRException with
      // the type named in its message.
      MIRClass table = named(new MIRClass(), "T");
      column(table, "G", 1, "SQL_GEOMETRY", 0, 0, true);
      MIRException e = assertThrows(MIRException.class, () -> ddl(HiveDdlFactory::new, model(table)));
      assertTrue(e.getMessage().contains("SQL_GEOMETRY"));
   }
}
