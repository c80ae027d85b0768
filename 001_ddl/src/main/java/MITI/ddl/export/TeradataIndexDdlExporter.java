package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRKey;

import java.util.Iterator;

/**
 * Exports Teradata index data definitions supplied by the MDR.
 */
public class TeradataIndexDdlExporter extends IndexDdlExporter {
	/**
	 * Creates an object to export index data definitions.
	 * @param ddlFactory The DdlFactory the exporter will use.
	 */
	public TeradataIndexDdlExporter(DdlFactory ddlFactory) {
		super(ddlFactory);
	}

	/**
	 * @see IndexDdlExporter#exportClustered(boolean)
	 */
	protected void exportClustered(boolean clustered) throws MIRException {
	}

	/**
	 * Builds the specified indexes on the target source.
	 * @param se     The element.
	 * @throws MIRException if an error occurs when accessing the repository.
	 */
	public void export(MIRElement se) throws MIRException {
		// The element must be a class. Indexes backing a clustered primary key or a unique key are
		// skipped, as is the first index where it was already emitted as the primary index in
		// CREATE TABLE.
		MIRClass c = (MIRClass)se;
		MIRDataPackage dp = c.getDataPackage();
		for (Iterator<MIRIndex> i = c.getIndexes().iterator(); i.hasNext();) {
			MIRIndex index = i.next();
			if (!(isClusteredPrimaryKey(c, index) || isUniqueKey(c, index) || isPrimaryIndex(c, index))) {
				create(dp, c, index);
			}
		}
	}

	/**
	 * The first index of the class is the one exported as its primary index, unless a primary or
	 * unique candidate key kept exportPrimaryIndex from writing one.
	 */
	private boolean isPrimaryIndex(MIRClass c, MIRIndex index) {
		if (c.getPrimaryCandidateKey() != null) {
			return false;
		}
		for (MIRKey ke : c.getKeys()) {
			if (ke instanceof MIRCandidateKey && ((MIRCandidateKey)ke).getUniqueKey()) {
				return false;
			}
		}
		// next() is called without hasNext(). That is valid only because the sole caller is inside
		// a loop over this class's indexes, so at least one exists. The match is by identity.
		MIRIndex primaryIndex = c.getIndexIterator().next();
        if (primaryIndex == index) {
			return true;
		}
		return false;
	}

	/**
	 * Exports the primary index of the table, in a database-dependent manner.
	 */
	protected void exportPrimaryIndex(MIRClass c) throws MIRException {
		// Any primary or unique candidate key suppresses the clause entirely. Otherwise the first
		// index becomes the primary index, and a table with no indexes gets NO PRIMARY INDEX.
		if (c.getPrimaryCandidateKey() != null) {
			return;
		}
		else {
			for (MIRKey ke : c.getKeys()) {
				if (ke instanceof MIRCandidateKey) {
					MIRCandidateKey ce = (MIRCandidateKey)ke;
					if (ce.getUniqueKey()) {
						return;						
					}
				}
			}
			Iterator<MIRIndex> i = c.getIndexIterator();
			if (i.hasNext()) {
				ddlWriter.writeDdl(" PRIMARY INDEX ");
                MIRIndex primaryIndex = i.next();
				exportIndexMembers(primaryIndex);
			} else {
				ddlWriter.writeDdl(" NO PRIMARY INDEX");
			}
		}
	}
}
