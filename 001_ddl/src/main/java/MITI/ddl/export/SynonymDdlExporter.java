package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRSynonym;

import java.util.HashSet;
import java.util.Set;

/**
 * Exports synonyms supplied by the MIR.
 */
public class SynonymDdlExporter extends DdlExporter {
	/**
	 * Creates an object to export synonym data definitions.
	 * @param ddlFactory The DdlFactory the exporter will use.
	 */
	public SynonymDdlExporter(DdlFactory ddlFactory) {
		super(ddlFactory);
	}

	/**
	 * A connection package walks its own namespace elements and a data package walks its imported
	 * ones. Any other element produces no output.
	 */
	public void export(MIRElement se) throws MIRException {
		MIRClassifier cl;
		MIRSynonym synonym;
		String nativeType;
		Set<String> names;
		if (se instanceof MIRConnectionPackage) {
			MIRConnectionPackage cp = (MIRConnectionPackage)se;
			for (MIRNamespaceElement ne : cp.getNamespaceElements()) {
				if (ne instanceof MIRClassifier) {
					cl = (MIRClassifier)ne;
					// The set is rebuilt for each classifier, so public synonyms are deduplicated
					// by name only within one classifier. Private synonyms are never deduplicated.
					names = new HashSet();
					for (MIRElement me : cl.getSynonyms()) {
						synonym = (MIRSynonym)me;
						// Native types other than private or public synonym are skipped, whatever
						// their case.
						nativeType = synonym.getNativeType().toUpperCase();
						if (nativeType.equalsIgnoreCase("PRIVATE SYNONYM")) {
							create(cp, cl, synonym);
						}
						else if (nativeType.equalsIgnoreCase("PUBLIC SYNONYM") && (names.add(synonym.getName()))) {
							create(cp, cl, synonym);
						}
					}
				}
			}
		}
		else if (se instanceof MIRDataPackage) {
			MIRDataPackage dp = (MIRDataPackage)se;
			for (MIRNamespaceElement ne : dp.getImportedNamespaceElements()) {
				if (ne instanceof MIRClassifier) {
					cl = (MIRClassifier)ne;
					names = new HashSet();
					for (MIRElement me : cl.getSynonyms()) {
						synonym = (MIRSynonym)me;
						nativeType = synonym.getNativeType().toUpperCase();
						if (nativeType.equalsIgnoreCase("PRIVATE SYNONYM")) {
							create(dp, cl, synonym);
						}
						else if (nativeType.equalsIgnoreCase("PUBLIC SYNONYM") && (names.add(synonym.getName()))) {
							create(dp, cl, synonym);
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the synonyms on the target source.
	 * @param dp     The data package in the MIR which contains all of the synonyms.
	 * @param cl     The classifier the synonym refers to.
	 * @param se     The synonym.
	 * @throws MIRException if an error occurs when accessing the repository.
	 */
	private void create(MIRDataPackage dp, MIRClassifier cl, MIRElement se) throws MIRException {
		MIRSynonym synonym = (MIRSynonym)se;
		String nativeType  = synonym.getNativeType().toUpperCase();
		if (nativeType.equalsIgnoreCase("PRIVATE SYNONYM")) {
			// A private synonym is qualified by its own package, while a public synonym is written
			// unqualified.
			ddlWriter.writeDdl("CREATE SYNONYM" + DdlFactory.getSpace() + ddlFactory.getQuotedName(synonym.getDataPackage()) +
					"." + ddlFactory.getQuotedName(se) + " FOR " );
		}
		else if (nativeType.equalsIgnoreCase("PUBLIC SYNONYM")) {
			ddlWriter.writeDdl("CREATE PUBLIC SYNONYM" + DdlFactory.getSpace() + ddlFactory.getQuotedName(se) + " FOR " );
		}
		// For a classifier in a connection package, the FOR target comes from
		// exportSynonymInStoreConnection, which writes nothing in this class.
		if (cl.getDataPackage() instanceof MIRConnectionPackage) {
			MIRConnectionPackage cp = (MIRConnectionPackage)cl.getDataPackage();
			exportSynonymInStoreConnection(cp.getStoreConnection(),cp, cl);
		}
		else {
			ddlWriter.writeDdl(ddlFactory.getQuotedName(cl.getDataPackage()));
			ddlWriter.writeDdl("." + ddlFactory.getQuotedName(cl));
		}
		// The terminator and a blank line separate each synonym statement from the next.
		ddlWriter.writeDdl(DdlFactory.getEOS());
		ddlWriter.writeDdl(DdlFactory.getEOL());
		ddlWriter.writeDdl(DdlFactory.getEOL());
	}
	
	/**
	 * Exports the synonym in the store connection, in a database-dependent manner.
	 * @param sc     The store connection being exported.
	 * @param cp     The connection package in the MIR which contains the schema.
	 * @param cl     The classifier the synonym refers to.
	 * @throws MIRException if an error occurs when accessing the repository.
	 */
	protected void exportSynonymInStoreConnection(MIRStoreConnection sc,MIRConnectionPackage cp, MIRClassifier cl) throws MIRException {
	}
}
