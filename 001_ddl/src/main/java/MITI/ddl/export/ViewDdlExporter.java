package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewEntity;

/**
 * Exports view data definitions supplied by the MIR.
 */
public class ViewDdlExporter extends DdlExporter {
	/**
	 * Creates an object to export view data definitions.
	 * @param ddlFactory The DdlFactory the exporter will use.
	 */
	public ViewDdlExporter(DdlFactory ddlFactory) {
		super(ddlFactory);
	}

	/**
	 * The element must be a data package. Every imported SQL view entity is written in iteration
	 * order.
	 */
	public void export(MIRElement se) throws MIRException {
		MIRSQLViewEntity view;
		MIRDataPackage dp = (MIRDataPackage)se;
		for (MIRNamespaceElement me : dp.getImportedNamespaceElements()) {
			if (me instanceof MIRSQLViewEntity) {
				view = (MIRSQLViewEntity)me;
				create(dp, view);
			}
		}
	}

	/**
	 * Builds the specified entity on the target source.
	 * @param dp     The data package in the MIR which contains the schema.
	 * @param se     The entity.
	 * @throws MIRException if an error occurs when accessing the repository.
	 */
	private void create(MIRDataPackage dp, MIRElement se) throws MIRException{
		// The stored view statement is written verbatim between the two hooks. Both hooks write
		// nothing in this class.
		MIRSQLViewEntity view = (MIRSQLViewEntity)se;
		exportStartOfCreateViewStatement(dp, view);
		ddlWriter.writeDdl(view.getViewStatement());
		exportEndOfCreateViewStatement();
	}

	/**
	 * A subclass supplies any text that precedes the view statement here.
	 */
	protected void exportStartOfCreateViewStatement(MIRDataPackage dp, MIRSQLViewEntity view) throws MIRException{
	}
	
	protected void exportEndOfCreateViewStatement() throws MIRException{
	}
}
