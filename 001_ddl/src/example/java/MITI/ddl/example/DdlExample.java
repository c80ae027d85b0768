/*
 * Builds a fixed store model in memory and hands it to the DDL factory chosen by name, which
 * writes the script to standard out. main picks the factory through newFactory, then calls export
 * on the model returned by buildModel. buildModel leans on the helpers named, column, member and
 * synonym to set names, typed columns, index members and synonyms. The writer is flushed after
 * export because it is never closed. The tests reuse buildModel, named, column and member, so a
 * change to the model changes their expected output.
 */
package MITI.ddl.example;

import MITI.MIRException;
import MITI.ddl.export.DdlFactory;
import MITI.ddl.export.HiveDdlFactory;
import MITI.ddl.export.MySqlDdlFactory;
import MITI.ddl.export.OracleDdlFactory;
import MITI.ddl.export.PostgreSqlDdlFactory;
import MITI.ddl.export.SqlServerDdlFactory;
import MITI.ddl.export.TeradataDdlFactory;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSynonym;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * Builds one small store model and writes its DDL, in the dialect named by the first argument
 * (ORACLE, SQLSERVER, TERADATA, POSTGRESQL, MYSQL or HIVE), to standard out.
 */
public class DdlExample
{
   public static void main(String[] args) throws MIRException, IOException
   {
      // UTF-8 is set explicitly so that the bytes written do not depend on the platform's default
      // charset.
      OutputStreamWriter writer = new OutputStreamWriter(System.out, StandardCharsets.UTF_8);
      // args[0] must be present and must be one of the names newFactory accepts; a new model is
      // built for each run.
      newFactory(args[0], writer).export(buildModel());
      // The writer is not closed, so without this flush the text it buffers would not reach
      // System.out.
      writer.flush();
   }

   /**
    * Maps a dialect name to a factory that writes to writer. The match is exact and
    * case-sensitive, so "oracle" in lower case falls to the default and throws
    * IllegalArgumentException. A null dialect throws NullPointerException from the switch.
    */
   public static DdlFactory newFactory(String dialect, OutputStreamWriter writer)
   {
      switch (dialect)
      {
         case "ORACLE": return new OracleDdlFactory(writer);
         case "SQLSERVER": return new SqlServerDdlFactory(writer);
         case "TERADATA": return new TeradataDdlFactory(writer);
         case "POSTGRESQL": return new PostgreSqlDdlFactory(writer);
         case "MYSQL": return new MySqlDdlFactory(writer);
         case "HIVE": return new HiveDdlFactory(writer);
         default: throw new IllegalArgumentException("Unknown dialect " + dialect);
      }
   }

   /**
    * Two schemas: REF.COUNTRY, and SALES.ORDERS with its keys, an index, a view and synonyms; and
    * a store connection whose package ARCHIVE holds OLD_ORDERS, named by the synonym SALES.OLD.
    */
   public static MIRStoreModel buildModel()
   {
      // Packages are added REF first, then SALES, and the Oracle test expects REF's schema and
      // table to come before SALES's in the script.
      MIRStoreModel model = named(new MIRStoreModel(), "SHOP");
      MIRDataPackage ref = named(new MIRDataPackage(), "REF");
      MIRDataPackage sales = named(new MIRDataPackage(), "SALES");
      model.addDataPackage(ref);
      model.addDataPackage(sales);

      MIRClass country = named(new MIRClass(), "COUNTRY");
      ref.addImportedNamespaceElement(country);
      // column takes the position, the generic data type, the length, the scale and whether the
      // column is optional. CODE is therefore CHAR(2) and required, which the Oracle test expects
      // as "CHAR"(2) NOT NULL.
      MIRAttribute code = column(country, "CODE", 1, "SQL_CHAR", 2, 0, false);
      column(country, "NAME", 2, "SQL_VARCHAR", 100, 0, true);
      MIRCandidateKey countryKey = named(new MIRCandidateKey(), "PK_COUNTRY");
      countryKey.addAttribute(code);
      country.setPrimaryCandidateKey(countryKey);

      MIRClass orders = named(new MIRClass(), "ORDERS");
      sales.addImportedNamespaceElement(orders);
      MIRAttribute id = column(orders, "ID", 1, "SQL_INTEGER", 0, 0, false);
      // The identity values are given as strings. The SQL Server test expects IDENTITY (1, 1) from
      // the start and increment, and the Teradata test expects all four values.
      MIRIdentity identity = new MIRIdentity();
      identity.setStartValue("1");
      identity.setIncrementValue("1");
      identity.setMinimumValue("1");
      identity.setMaximumValue("999999999");
      ((MIRDerivedType)id.getType()).setIdentity(identity);
      MIRAttribute orderNo = column(orders, "ORDER_NO", 2, "SQL_VARCHAR", 300, 0, false);
      MIRAttribute countryCode = column(orders, "COUNTRY", 3, "SQL_CHAR", 2, 0, false);
      // Length 12 and scale 2 give (12,2) in the dialect tests, and the initial value "0" comes
      // out as DEFAULT 0.
      MIRAttribute amount = column(orders, "AMOUNT", 4, "SQL_DECIMAL", 12, 2, true);
      amount.setInitialValue("0");
      MIRCandidateKey ordersKey = named(new MIRCandidateKey(), "PK_ORDERS");
      ordersKey.addAttribute(id);
      orders.setPrimaryCandidateKey(ordersKey);
      MIRCandidateKey orderNoKey = named(new MIRCandidateKey(), "UK_ORDER_NO");
      // A key marked unique and added through addKey becomes a UNIQUE constraint, while the
      // primary key is set through setPrimaryCandidateKey instead.
      orderNoKey.setUniqueKey(true);
      orderNoKey.addAttribute(orderNo);
      orders.addKey(orderNoKey);
      // This key points at COUNTRY's primary key in another schema. The Oracle test expects it as
      // an ALTER TABLE after the tables and the view, not inside CREATE TABLE.
      MIRForeignKey countryRef = named(new MIRForeignKey(), "FK_ORDERS_COUNTRY");
      countryRef.addAttribute(countryCode);
      countryRef.setCandidateKey(countryKey);
      orders.addKey(countryRef);
      MIRIndex index = named(new MIRIndex(), "IX_ORDERS_AMOUNT");
      // Sort orders 1 and 2 come out as ASC and DESC in the expected CREATE INDEX statements.
      index.addIndexMember(member(countryCode, 1));
      index.addIndexMember(member(amount, 2));
      orders.addIndex(index);

      MIRSQLViewEntity view = named(new MIRSQLViewEntity(), "BIG_ORDERS");
      // The view text is written as given, after AS and a line break.
      view.setViewStatement("SELECT ID, AMOUNT FROM SALES.ORDERS WHERE AMOUNT > 1000");
      sales.addImportedNamespaceElement(view);
      // The native type chooses the form. The Oracle test expects "PRIVATE SYNONYM" as CREATE
      // SYNONYM qualified by the schema, and "PUBLIC SYNONYM" as CREATE PUBLIC SYNONYM with no
      // schema.
      synonym(sales, orders, "ORD", "PRIVATE SYNONYM");
      synonym(sales, country, "COUNTRIES", "PUBLIC SYNONYM");

      // OLD_ORDERS sits in a connection package, not a data package. Its synonym is therefore
      // expected as "ARCHIVE"."OLD_ORDERS"@"REMOTE" in Oracle and as
      // [REMOTE].[ARCHIVE].[OLD_ORDERS] in SQL Server.
      MIRStoreConnection remote = named(new MIRStoreConnection(), "REMOTE");
      MIRConnectionPackage archive = named(new MIRConnectionPackage(), "ARCHIVE");
      remote.addConnectionPackage(archive);
      model.addStoreConnection(remote);
      MIRClass oldOrders = named(new MIRClass(), "OLD_ORDERS");
      archive.addNamespaceElement(oldOrders);
      synonym(sales, oldOrders, "OLD", "PRIVATE SYNONYM");
      return model;
   }

   /**
    * Sets the name and returns the same element, so an element can be created and named in one
    * expression while keeping its own type T.
    */
   public static <T extends MIRElement> T named(T element, String name)
   {
      element.setName(name);
      return element;
   }

   /**
    * Creates a derived type from the generic data type, length and scale, then creates a column at
    * position with that type and adds it to table. A length of 0, as used for SQL_INTEGER, is
    * expected to give no bracketed length, for example "INTEGER" alone.
    */
   public static MIRAttribute column(MIRClass table, String name, int position, String dataType, int length,
      int scale, boolean optional)
   {
      MIRDerivedType type = new MIRDerivedType();
      type.setDataType(dataType);
      type.setLength(length);
      type.setScale(scale);
      MIRAttribute attribute = named(new MIRAttribute(), name);
      attribute.setPosition(position);
      attribute.setType(type);
      attribute.setOptional(optional);
      table.addFeature(attribute);
      return attribute;
   }

   /**
    * Pairs a column with its sort order; the caller adds the result to an index.
    */
   public static MIRIndexMember member(MIRAttribute attribute, int sortOrder)
   {
      MIRIndexMember member = new MIRIndexMember();
      member.setAttribute(attribute);
      member.setSortOrder(sortOrder);
      return member;
   }

   /**
    * Names a synonym, registers it in schema and links it to table. The schema supplies the
    * synonym's qualifier and the table supplies its target, as in "SALES"."ORD" FOR
    * "SALES"."ORDERS".
    */
   private static void synonym(MIRDataPackage schema, MIRClass table, String name, String nativeType)
   {
      MIRSynonym synonym = named(new MIRSynonym(), name);
      synonym.setNativeType(nativeType);
      schema.addImportedNamespaceElement(synonym);
      table.addSynonym(synonym);
   }
}
