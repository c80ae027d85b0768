/*
 * Writes a CREATE INDEX statement for each index of a table, except indexes whose column set
 * equals that of the primary key or of a unique candidate key. export filters the class's indexes
 * through isClusteredPrimaryKey and isUniqueKey. create then writes the keywords, the qualified
 * index and table names, and the column list with sort orders. Each statement ends with a
 * semicolon and a blank line. Protected hooks such as exportClustered, exportIndexName and
 * getIndexLength let dialect subclasses change single parts of the statement.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Exports indexes for tables.
 *
 */
public class IndexDdlExporter extends DdlExporter
{
   public IndexDdlExporter(DdlFactory ddlFactory)
   {
      super(ddlFactory);
   }

   @Override
   public void export(MIRElement element) throws MIRException
   {
      MIRClass mirClass = (MIRClass)element;
      // The index and table names are both qualified with the table's data package.
      MIRDataPackage mirDataPackage = mirClass.getDataPackage();
      SortedSet<MIRIndex> indexes = mirClass.getIndexes();
      Iterator<MIRIndex> it = indexes.iterator();
      while (it.hasNext())
      {
         MIRIndex index = it.next();
         // An index is written only when it matches neither kind of key by column set, so an index
         // that repeats a key's columns produces no statement.
         if (!isClusteredPrimaryKey(mirClass, index) && !isUniqueKey(mirClass, index))
         {
            create(mirDataPackage, mirClass, index);
         }
      }
   }

   /**
    * Returns true if the index covers exactly the primary key attributes.
    */
   protected boolean isClusteredPrimaryKey(MIRClass mirc, MIRIndex mirIndex)
   {
      // A class without a primary key never suppresses an index here.
      MIRCandidateKey pk = mirc.getPrimaryCandidateKey();
      if (pk == null)
      {
         return false;
      }
      SortedSet<MIRAttribute> pkAttrs = pk.getAttributes();
      // Index members are collected into a set, so column order and repeated columns make no
      // difference.
      SortedSet<MIRAttribute> indexAttrs = new TreeSet<MIRAttribute>();
      Iterator<MIRIndexMember> it = mirIndex.getIndexMembers().iterator();
      while (it.hasNext())
      {
         MIRIndexMember member = it.next();
         indexAttrs.add(member.getAttribute());
      }
      // Compare pk attributes and index attributes.  Don't generate this index if equal.
      if (pkAttrs.containsAll(indexAttrs) && pkAttrs.size() == indexAttrs.size())
      {
         // Equal size plus containment means the sets are equal: a primary key on {a, b} matches
         // an index on (b, a) but not one on (a). Only attributes are compared; the index's
         // clustered flag is not consulted.
         return true;
      }

      return false;
   }

   /**
    * Returns true if the index covers exactly the attributes of a unique candidate key.
    */
   protected boolean isUniqueKey(MIRClass mirc, MIRIndex mirIndex)
   {
      // Get index attributes.
      SortedSet<MIRAttribute> indexAttrs = new TreeSet<MIRAttribute>();
      // Collects the index's column set in the same way as isClusteredPrimaryKey.
      Iterator<MIRIndexMember> it1 = mirIndex.getIndexMembers().iterator();
      while (it1.hasNext())
      {
         MIRIndexMember member = it1.next();
         indexAttrs.add(member.getAttribute());
      }

      // See if this index is a candidate key.
      SortedSet<MIRKey> keys = mirc.getKeys();
      Iterator<MIRKey> it2 = keys.iterator();
      while (it2.hasNext())
      {
         MIRKey key = it2.next();
         if (key instanceof MIRCandidateKey)
         {
            MIRCandidateKey ck = (MIRCandidateKey)key;
            // Only candidate keys flagged as unique count; a primary key without the unique flag
            // is handled by isClusteredPrimaryKey instead.
            if (ck.getUniqueKey())
            {
               SortedSet<MIRAttribute> cka = ck.getAttributes();
               if (cka.containsAll(indexAttrs) && cka.size() == indexAttrs.size())
               {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * Exports the keyword "UNIQUE" if index is unique.
    */
   private void exportUnique(boolean unique)
      throws MIRException
   {
      if (unique)
      {
         ddlWriter.writeDdl("UNIQUE ");
      }
   }

   /**
    * Export the keyword "CLUSTERED" if index is clustered, "NONCLUSTERED" otherwise.
    */
   protected void exportClustered(boolean clustered)
      throws MIRException
   {
      // Set clustering for the index.
      if (clustered)
      {
         // The base method always writes one of the two keywords; dialects without them override
         // this method.
         ddlWriter.writeDdl("CLUSTERED ");
      }
      else
      {
         ddlWriter.writeDdl("NONCLUSTERED ");
      }
   }

   /**
    * Export the index name.
    */
   protected void exportIndexName(MIRDataPackage mirDataPackage, MIRIndex mirIndex)
      throws MIRException
   {
      // The index name is qualified by the table's data package, for example `SALES`.`IX_ORDERS`.
      ddlWriter.writeDdl(ddlFactory.getQuotedName(mirDataPackage) + "." + ddlFactory.getQuotedName(mirIndex));
   }

   protected void create(MIRDataPackage mirDataPackage, MIRClass mirClass, MIRElement element)
      throws MIRException
   {
      MIRIndex mirIndex = (MIRIndex)element;
      // Export CREATE statement.
      ddlWriter.writeDdl("CREATE ");

      // Export unique if specified.
      exportUnique(mirIndex.getUnique());

      // Export clustered or nonclustered.
      exportClustered(mirIndex.getClustered());

      // Ok, we have the general index syntax.  Now we must generate the attribute
      // list for the index.
      ddlWriter.writeDdl("INDEX ");
      exportIndexName(mirDataPackage, mirIndex);

      ddlWriter.writeDdl(" ON ");
      // Example result: CREATE UNIQUE NONCLUSTERED INDEX `S`.`IX` ON `S`.`T`(`a` ASC, `b` DESC);
      ddlWriter.writeDdl(ddlFactory.getQuotedName(mirDataPackage) + "." + ddlFactory.getQuotedName(mirClass));
      ddlWriter.writeDdl("(");
      Iterator<MIRIndexMember> members = mirIndex.getIndexMemberIterator();
      while (members.hasNext())
      {
         MIRIndexMember mirIndexMember = members.next();
         MIRAttribute mira = mirIndexMember.getAttribute();
         ddlWriter.writeDdl(ddlFactory.getQuotedName(mira));
         // Dialect hook for a per-column length after the name; the base adds nothing.
         ddlWriter.writeDdl(getIndexLength(mira));
         ddlWriter.writeDdl(DdlFactory.getSpace());
         // Sort order 1 is ascending, 2 is descending.
         if (mirIndexMember.getSortOrder() == 1)
         {
            // A sort order other than 1 or 2 writes no keyword, but the space written above stays,
            // giving `a` , `b`.
            ddlWriter.writeDdl("ASC");
         }
         else if (mirIndexMember.getSortOrder() == 2)
         {
            ddlWriter.writeDdl("DESC");
         }
         // A separator is written only between members, so an index with no members gives ().
         if (members.hasNext())
         {
            ddlWriter.writeDdl(DdlFactory.getComma());
         }
      }
      ddlWriter.writeDdl(")");
      ddlWriter.writeDdl(DdlFactory.getEOS());
      ddlWriter.writeDdl(DdlFactory.getEOL());
      ddlWriter.writeDdl(DdlFactory.getEOL());
   }

   /**
    * Defaults to an empty string, so no column length appears.
    */
   protected String getIndexLength(MIRAttribute mira)
   {
      return "";
   }

   /**
    * Empty hook taking the table; the base class writes nothing here.
    */
   protected void exportPrimaryIndex(MIRClass mirc)
      throws MIRException
   {
   }

   /**
    * Writes the quoted member names in parentheses, without lengths or sort orders. The separator
    * is getComma followed by getSpace, so two members give (`a`,  `b`) with two spaces.
    */
   protected void exportIndexMembers(MIRIndex mirIndex)
      throws MIRException
   {
      ddlWriter.writeDdl("(");
      Iterator<MIRIndexMember> members = mirIndex.getIndexMemberIterator();
      while (members.hasNext())
      {
         MIRIndexMember mirIndexMember = members.next();
         MIRAttribute mira = mirIndexMember.getAttribute();
         ddlWriter.writeDdl(ddlFactory.getQuotedName(mira));
         if (members.hasNext())
         {
            ddlWriter.writeDdl(DdlFactory.getComma());
            ddlWriter.writeDdl(DdlFactory.getSpace());
         }
      }
      ddlWriter.writeDdl(")");
   }
}
