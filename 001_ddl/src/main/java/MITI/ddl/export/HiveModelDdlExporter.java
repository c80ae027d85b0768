/*
 * Model exporter whose create step does nothing. Its constructor is package-private, so it can be
 * built only within this package, as HiveDdlFactory does.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRElement;

/**
 * Exports the model.
 *
 */
public class HiveModelDdlExporter extends ModelDdlExporter
{
   HiveModelDdlExporter(DdlFactory ddlFactory)
   {
      super(ddlFactory);
   }

   @Override
   protected void create(MIRElement element) throws MIRException
   {
      // Nothing to do.
   }
}
