package MITI.ddl.export;

import MITI.MIRException;

/**
 * Exports Teradata column data definitions supplied by the MDR.
 */
public class TeradataColumnDdlExporter extends ColumnDdlExporter {
	/**
	 * Creates an object to export column data definitions.
	 * @param ddlFactory The DdlFactory the exporter will use.
	 */
	public TeradataColumnDdlExporter(DdlFactory ddlFactory) {
		super(ddlFactory);
	}

	/**
	 * @see ColumnDdlExporter#exportIdentity(String, String, String, String, String, boolean)
	 */
	protected void exportIdentity(String increment, String start, String minValue, String maxValue,
		String cache, boolean cycle) throws MIRException {
		// The cache argument is not written. With start "1" and increment "1" the output begins "
		// GENERATED ALWAYS AS IDENTITY (START WITH 1 INCREMENT BY 1".
		ddlWriter.writeDdl(" GENERATED ALWAYS AS IDENTITY (");
		ddlWriter.writeDdl("START WITH " + start);
		ddlWriter.writeDdl(DdlFactory.getSpace());
		ddlWriter.writeDdl("INCREMENT BY " + increment);
		ddlWriter.writeDdl(DdlFactory.getSpace());
		ddlWriter.writeDdl("MINVALUE " + minValue);
		ddlWriter.writeDdl(DdlFactory.getSpace());
		ddlWriter.writeDdl("MAXVALUE " + maxValue);
		ddlWriter.writeDdl(DdlFactory.getSpace());
		ddlWriter.writeDdl(cycle ? "CYCLE" : "NO CYCLE");
		ddlWriter.writeDdl(")");
	}
}
