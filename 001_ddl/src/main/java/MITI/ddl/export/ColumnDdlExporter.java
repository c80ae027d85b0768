/*
 * Writes the column list of a table or view body, one tab-indented entry per column, separated by
 * a comma and a line break. export walks the classifier's features in position order. For a
 * MIRClass each column name is followed by its type, written by the factory's TypeDdlExporter, and
 * then by identity, nullability and default text; other classifiers get names only. getNull,
 * getInitialValue and exportIdentity are hooks that dialect subclasses override.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;

import java.util.Iterator;
import java.util.List;

/**
 * Exports columns for tables and columns for views.
 *
 */
public class ColumnDdlExporter extends DdlExporter
{
   public ColumnDdlExporter(DdlFactory ddlFactory)
   {
      super(ddlFactory);
   }

   /**
    * Exports columns for a given class element.
    */
   @Override
   public void export(MIRElement element) throws MIRException
   {
      MIRClassifier mirClass = (MIRClassifier)element;

      // Number of columns written so far; it drives both the separator and the lineage-option skip
      // below.
      int i = 0;
      // For each attribute associated with the class, create an entry.
      List<MIRFeature> sortedfeatures = mirClass.getFeatureByPosition();
      Iterator<MIRFeature> feature_it = sortedfeatures.iterator();
      while (feature_it.hasNext())
      {
         MIRFeature feature = feature_it.next();
         // Features named SQL CONDITION, in any letter case, are never written as columns.
         if (feature.getName().equalsIgnoreCase("SQL CONDITION"))
         {
            continue;
         }
         // A feature with lineage option 512 is skipped when its position is not beyond the count
         // of columns written so far: with two columns written, such a feature at position 2 is
         // dropped and one at position 3 is kept.
         if (feature.hasLineageOption(512) && feature.getPosition() <= i)
         {
            continue;
         }

         // Post-increment: the first written column sees 0 and gets no separator, and every later
         // one gets a comma and line break first. Skipped features never reach this line, so they
         // add no separators.
         if (i++ > 0)
         {
            ddlWriter.writeDdl(DdlFactory.getComma());
            ddlWriter.writeDdl(DdlFactory.getEOL());
         }

         ddlWriter.writeDdl(DdlFactory.getTab());
         ddlWriter.writeDdl(ddlFactory.getQuotedName(feature));
         // Views and other non-class classifiers stop at the name.
         if (element instanceof MIRClass)
         {
            ddlWriter.writeDdl(DdlFactory.getSpace());
            TypeDdlExporter typeDdlExporter = ddlFactory.getTypeDdlExporter();
            MIRType mirType = feature.getType();
            typeDdlExporter.export(mirType);

            // Export identity information
            setIdentity(feature, mirType);

            // Optional and default
            setNullable(feature);
            setDefault(feature);
         }
      }
   }

   /**
    * Empty hook receiving the identity's increment, start, minimum, maximum, cache and cycle
    * settings; the base class writes nothing for identity columns.
    */
   protected void exportIdentity(String incrementValue, String startValue, String minimumValue, String maximumValue, String cache, boolean cycle) throws MIRException
   {

   }

   private void setIdentity(MIRFeature feature, MIRType mirType) throws MIRException
   {
      // Class-typed columns never carry identity text. Only a derived type with a non-null
      // identity reaches the hook; any other type writes nothing.
      if (mirType instanceof MIRClassType)
      {
         return;
      }

      if (mirType instanceof MIRDerivedType)
      {
         MIRDerivedType mirDt = (MIRDerivedType)mirType;
         MIRIdentity identity = mirDt.getIdentity();
         if (identity != null)
         {
            exportIdentity(identity.getIncrementValue(), identity.getStartValue(), identity.getMinimumValue(),
               identity.getMaximumValue(), identity.getCache(), identity.getCycle());
         }
      }
   }

   private void setNullable(MIRFeature feature) throws MIRException
   {
      MIRStructuralFeature mirsf = null;
      // Only structural features carry an optional flag; for other features neither NOT NULL nor
      // NULL is written.
      if (feature instanceof MIRStructuralFeature)
      {
         mirsf = (MIRStructuralFeature)feature;
         boolean optional = mirsf.getOptional();
         if (!optional)
         {
            ddlWriter.writeDdl(" NOT NULL");
         }
         else
         {
            ddlWriter.writeDdl(getNull());
         }
      }
   }

   /**
    * Text written for optional columns; an override returning an empty string omits it.
    */
   protected String getNull()
   {
      return " NULL";
   }

   private void setDefault(MIRFeature feature) throws MIRException
   {
      MIRStructuralFeature mirsf = null;
      if (feature instanceof MIRStructuralFeature)
      {
         mirsf = (MIRStructuralFeature)feature;
         String initialValue = mirsf.getInitialValue();
         // A null or empty initial value writes no DEFAULT clause.
         if ((initialValue != null) && (!initialValue.isEmpty()))
         {
            ddlWriter.writeDdl(getInitialValue(initialValue, feature.getType()));
         }
      }
   }

   /**
    * Receives the column type so that an override can format the value per type; the base form
    * writes the value verbatim, so 0 becomes " DEFAULT 0".
    */
   protected String getInitialValue(String initialValue, MIRType mirType)
   {
      return " DEFAULT " + initialValue;
   }
}
