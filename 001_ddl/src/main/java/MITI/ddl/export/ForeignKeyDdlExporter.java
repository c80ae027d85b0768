/*
 * Emits one standalone ALTER TABLE ... ADD CONSTRAINT ... FOREIGN KEY statement for each foreign
 * key of the classes a data package imports. export narrows the package's imported namespace
 * elements to classes, and the first create overload picks each class's foreign keys. The second
 * overload writes the statement from the foreign key's own columns and the columns of the
 * candidate key it references. Each statement ends with a semicolon and a blank line, apart from
 * any table body.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRNamespaceElement;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Exports foreign keys.
 *
 */
public class ForeignKeyDdlExporter extends DdlExporter
{
   public ForeignKeyDdlExporter(DdlFactory ddlFactory)
   {
      super(ddlFactory);
   }

   /**
    * Generate ALTER statements for constraints.
    */
   @Override
   public void export(MIRElement elementDataPackage) throws MIRException
   {
      MIRDataPackage mirDataPackage = (MIRDataPackage)elementDataPackage;
      SortedSet<MIRNamespaceElement> importedElements =
         mirDataPackage.getImportedNamespaceElements();
      Iterator<MIRNamespaceElement> it = importedElements.iterator();
      while (it.hasNext())
      {
         MIRNamespaceElement namespaceElement = it.next();
         // Imported elements that are not MIRClass instances are ignored.
         if (namespaceElement instanceof MIRClass)
         {
            MIRClass c = (MIRClass)namespaceElement;
            create(c);
         }
      }
   }

   /**
    * Generate all constraints associated with a given class.
    *
    * @param mirClass class to generate constraints for
    *
    * @throws MIRException
    */
   private void create(MIRClass mirClass)
      throws MIRException
   {
      SortedSet<MIRKey> keys = mirClass.getKeys();
      Iterator<MIRKey> keyIt = keys.iterator();
      while (keyIt.hasNext())
      {
         MIRKey key = keyIt.next();
         if (key instanceof MIRForeignKey)
         {
            create(mirClass, key);
         }
      }
   }

   private void create(MIRClass mirClass, MIRElement element)
      throws MIRException
   {
      MIRForeignKey foreignKey = (MIRForeignKey)element;
      // Export ALTER TABLE syntax.
      ddlWriter.writeDdl("ALTER TABLE ");
      // The altered table is always qualified with its own data package, for example
      // `SALES`.`ORDERS` with backtick quotes.
      ddlWriter.writeDdl(ddlFactory.getQuotedName(mirClass.getDataPackage()) + "." + ddlFactory.getQuotedName(mirClass));
      ddlWriter.writeDdl(DdlFactory.getSpace());
      ddlWriter.writeDdl("ADD CONSTRAINT ");
      ddlWriter.writeDdl(ddlFactory.getQuotedName(foreignKey) + " ");

      // Write properties for the ALTER constraint statement.
      ddlWriter.writeDdl("FOREIGN KEY ");

      // The referenced candidate key.  Write the foreign key properties
      // from it.
      MIRCandidateKey mirCandidateKey = foreignKey.getCandidateKey();
      // The referenced table is the class that owns the candidate key, which may sit in another
      // data package.
      MIRClass mirReferencedClass = mirCandidateKey.getAssociatedClass();

      // Set foreign key properties.
      String list = "(";
      // Builds the list as a string first, and hasNext decides the separator: columns a and b give
      // (a, b), and a key with no columns gives ().
      Iterator<MIRAttribute> it = foreignKey.getAttributeIterator();
      MIRAttribute mira;
      while (it.hasNext())
      {
         mira = it.next();
         list += ddlFactory.getQuotedName(mira);
         if (it.hasNext())
         {
            list += DdlFactory.getComma();
         }
      }
      list += ")";
      ddlWriter.writeDdl(list);

      // Set reference properties.
      MIRDataPackage mirDataPackage = mirReferencedClass.getDataPackage();
      // A referenced class with no data package is written unqualified; otherwise it is qualified
      // like the altered table.
      if (mirDataPackage != null)
      {
         ddlWriter.writeDdl(" REFERENCES "
            + ddlFactory.getQuotedName(mirDataPackage) + "." + ddlFactory.getQuotedName(mirReferencedClass));
      }
      else
      {
         ddlWriter.writeDdl(" REFERENCES " + ddlFactory.getQuotedName(mirReferencedClass));
      }
      ddlWriter.writeDdl(DdlFactory.getSpace());

      list = "(";
      // Referenced columns follow the candidate key's iterator order, and SQL pairs them with the
      // foreign key columns by position, so the two orders must line up.
      it = mirCandidateKey.getAttributeIterator();
      while (it.hasNext())
      {
         mira = it.next();
         list += ddlFactory.getQuotedName(mira);
         if (it.hasNext())
         {
            list += DdlFactory.getComma();
         }
      }
      list += ")";
      ddlWriter.writeDdl(list);
      // The semicolon ends the statement, and the two line breaks leave a blank line before the
      // next one.
      ddlWriter.writeDdl(DdlFactory.getEOS());
      ddlWriter.writeDdl(DdlFactory.getEOL());
      ddlWriter.writeDdl(DdlFactory.getEOL());
   }

}
