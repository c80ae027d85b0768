package MITI.ddl.export;

import MITI.MIRException;

/**
 * Exports Teradata view data definitions supplied by the MIR.
 */
public class TeradataViewDdlExporter extends ViewDdlExporter {
	/**
	 * Creates an object to export view data definitions.
	 * @param ddlFactory The DdlFactory the exporter will use.
	 */
	public TeradataViewDdlExporter(DdlFactory ddlFactory) {
		super(ddlFactory);
	}

	/**
	 * A view ends with two line breaks and no statement terminator.
	 */
	protected void exportEndOfCreateViewStatement() throws MIRException{
		ddlWriter.writeDdl(DdlFactory.getEOL());
		ddlWriter.writeDdl(DdlFactory.getEOL());
	}
}
