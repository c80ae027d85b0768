package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRNamespaceElement;

/**
 * Exports table data definitions supplied by the MIR.
 */
public class TableDdlExporter extends DdlExporter {
	/**
	 * Creates an object to export entity data definitions.
	 * @param ddlFactory The DdlFactory the exporter will use.
	 */
	public TableDdlExporter(DdlFactory ddlFactory) {
		super(ddlFactory);
	}

	/**
	 * The element must be a data package or the cast fails. Classes whose native type is PACKAGE
	 * or TYPE are not written as tables.
	 */
	public void export(MIRElement se) throws MIRException {
		MIRClass c;
		MIRDataPackage dp = (MIRDataPackage)se;
		for (MIRNamespaceElement ne : dp.getImportedNamespaceElements()) {
			if (ne instanceof MIRClass) {
				c = (MIRClass)ne;
				if (!(c.getNativeType().equalsIgnoreCase("PACKAGE") ||
					c.getNativeType().equalsIgnoreCase("TYPE"))) create(dp, c);
			}
		}
	}

	/**
	 * Builds the specified entity on the target source.
	 * @param dp     The data package in the MIR which contains the schema.
	 * @param se     The entity.
	 * @throws MIRException if an error occurs when accessing the repository.
	 */
	private void create(MIRDataPackage dp, MIRElement se) throws MIRException {
		ddlWriter.writeDdl("CREATE TABLE ");
		ddlWriter.writeDdl(ddlFactory.getQuotedName(dp) + "." + ddlFactory.getQuotedName(se));
		ddlWriter.writeDdl("(");
		ddlWriter.writeDdl(DdlFactory.getEOL());
		// Column definitions come first and candidate key clauses follow them, both inside the
		// parentheses.
		ColumnDdlExporter columnDdlExporter = ddlFactory.getColumnDdlExporter();
		columnDdlExporter.export(se);
		CandidateKeyDdlExporter candidateKeyDdlExporter = ddlFactory.getCandidateKeyDdlExporter();
		candidateKeyDdlExporter.export(se);
		ddlWriter.writeDdl(DdlFactory.getEOL());
		ddlWriter.writeDdl(")");
		// The primary index clause goes after the closing parenthesis and before the terminator.
		// Other indexes are written as separate statements after it.
		IndexDdlExporter indexDdlExporter = ddlFactory.getIndexDdlExporter();
		if (se instanceof MIRClass) {
			indexDdlExporter.exportPrimaryIndex((MIRClass)se);
		}
		ddlWriter.writeDdl(DdlFactory.getEOS());
		ddlWriter.writeDdl(DdlFactory.getEOL());
		ddlWriter.writeDdl(DdlFactory.getEOL());
		indexDdlExporter.export(se);
	}

	/**
	 * Exports the primary index of the table, in a database-dependent manner.
	 */
	protected void exportPrimaryIndex() {
	}
}
