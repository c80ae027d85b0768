/*
 * Index exporter for Hive that writes nothing, so no CREATE INDEX statement is produced for any
 * table.
 */
package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRElement;

public class HiveIndexDdlExporter extends IndexDdlExporter
{

   public HiveIndexDdlExporter(DdlFactory ddlFactory)
   {
      super(ddlFactory);
   }

   @Override
   public void export(MIRElement argClass) throws MIRException
   {
      // Nothing to do.
   }
}
