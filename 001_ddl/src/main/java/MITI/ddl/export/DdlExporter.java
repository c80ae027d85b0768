package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRElement;

/**
 * Abstract class containing methods common to all exporters (eg: table ddl exporter)
 *
 */
public abstract class DdlExporter
{
   protected DdlFactory ddlFactory;
   protected DdlWriter ddlWriter;

   public DdlExporter(DdlFactory ddlFactory)
   {
      this.ddlFactory = ddlFactory;
      // The writer is fetched once here, so every exporter made by one factory writes to the same
      // stream.
      this.ddlWriter = ddlFactory.getDdlWriter();
   }

   abstract public void export(MIRElement element)
      throws MIRException;
}
