/*
 * Writes the candidate-key constraint clauses of a table. export walks a class's keys and passes
 * each candidate key to create, which appends a CONSTRAINT clause with its column list to the
 * shared writer. Every clause opens with a comma and line break, so the output is meant to follow
 * text already written, such as the columns of a table body. exportClustered and
 * exportCandidateKeyAttribute are hooks that subclasses override to vary the keyword and column
 * text.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRKey;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Exports candidate keys.
 *
 */
public class CandidateKeyDdlExporter extends DdlExporter
{
   public CandidateKeyDdlExporter(DdlFactory ddlFactory)
   {
      super(ddlFactory);
   }

   /**
    * Export all candidate keys for a given class.
    */
   @Override
   public void export(MIRElement associatedClass) throws MIRException
   {
      MIRClass mirClass = (MIRClass)associatedClass;
      SortedSet<MIRKey> keys = mirClass.getKeys();
      Iterator<MIRKey> keyIt = keys.iterator();
      while (keyIt.hasNext())
      {
         MIRKey key = keyIt.next();
         // Keys of any other kind, including foreign keys, are skipped here.
         if (key instanceof MIRCandidateKey)
         {
            create(key);
         }
      }
   }

   private void create(MIRElement element) throws MIRException
   {
      MIRCandidateKey candidateKey = (MIRCandidateKey)element;

      ddlWriter.writeDdl(DdlFactory.getComma());
      ddlWriter.writeDdl(DdlFactory.getEOL());
      ddlWriter.writeDdl(DdlFactory.getTab());
      ddlWriter.writeDdl("CONSTRAINT ");

      ddlWriter.writeDdl(ddlFactory.getQuotedName(candidateKey) + " ");

      // Write primary key clause.
      if (candidateKey.getPrimaryOfClass() != null)
      {
         // A key that is the primary key of some class gets PRIMARY KEY even if its unique flag is
         // also set. A key that is neither primary nor unique gets no keyword, leaving CONSTRAINT
         // name (cols).
         ddlWriter.writeDdl("PRIMARY KEY ");
      }
      else if (candidateKey.getUniqueKey())
      {
         ddlWriter.writeDdl("UNIQUE ");
      }

      // Export clustered keyword.
      exportClustered(candidateKey);

      // Export key columns.
      ddlWriter.writeDdl("(");
      // i counts attributes from 1, and a comma follows each one except the one whose index equals
      // getAttributeCount; for three attributes a, b, c this writes a, b, c.
      int i = 1;
      int candidateKeyAttrCount = candidateKey.getAttributeCount();

      SortedSet<MIRAttribute> attributes = candidateKey.getAttributes();
      Iterator<MIRAttribute> it = attributes.iterator();
      while (it.hasNext())
      {
         MIRAttribute mira = it.next();
         exportCandidateKeyAttribute(mira);
         if (i != candidateKeyAttrCount)
         {
            ddlWriter.writeDdl(DdlFactory.getComma());
         }
         i++;
      }
      ddlWriter.writeDdl(")");
   }

   /**
    * Empty hook called between the key keyword and the opening parenthesis; subclasses override it
    * to write a clustering keyword.
    */
   protected void exportClustered(MIRCandidateKey candidateKey) throws MIRException
   {

   }

   /**
    * Writes one key column as its quoted name; overriding it changes every column of the list.
    */
   protected void exportCandidateKeyAttribute(MIRAttribute mira) throws MIRException
   {
      ddlWriter.writeDdl(ddlFactory.getQuotedName(mira));
   }
}
