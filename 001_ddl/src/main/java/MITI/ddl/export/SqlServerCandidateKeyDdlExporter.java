package MITI.ddl.export;

import MITI.MIRException;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;

import java.util.SortedSet;
import java.util.TreeSet;

public class SqlServerCandidateKeyDdlExporter extends CandidateKeyDdlExporter {

    public SqlServerCandidateKeyDdlExporter(DdlFactory ddlFactory) {
        super(ddlFactory);
    }

    @Override
    protected void exportClustered(MIRCandidateKey mircandidatekey) throws MIRException {

        // For the indexes, you have to check whether the key is clustered or not
        MIRClass mirclass = mircandidatekey.getAssociatedClass();

        // Retrieve the clustered property on a adequate index
        MIRIndex mirindex = getIndex(mirclass, mircandidatekey.getAttributes());
        // When no index has the key's exact attribute set, no keyword is written and the server
        // default applies.
        if (mirindex != null) {
            // Key is clustered
            if (mirindex.getClustered()) {
                ddlWriter.writeDdl("CLUSTERED ");
            } else {
                ddlWriter.writeDdl("NONCLUSTERED ");
            }
        }
    }

    /**
     * Find the index from the candidate key attributes
     * 
     * @param mirClass
     * @param attributes
     */
    private MIRIndex getIndex(MIRClass mirClass, SortedSet<MIRAttribute> attributes) {
        // The first matching index in the set's order wins, and later indexes on the same
        // attributes are ignored.
        for (MIRIndex mirindex : mirClass.getIndexes()) {
            // Iterates all available indexes to find which one is corresponding
            // of the specified attributes of the CandidateKeys
            SortedSet<MIRAttribute> indexAttributes = new TreeSet<MIRAttribute>();
            for (MIRIndexMember mm : mirindex.getIndexMemberByPosition()) {
                indexAttributes.add(mm.getAttribute());
            }
            // Matching is by attribute set only, so member order is ignored: an index on (b, a)
            // matches a key on (a, b).
            if (attributes.containsAll(indexAttributes) && attributes.size() == indexAttributes.size()) {
                // Found the corresponding index
                return mirindex;
            }
        }

        // Nothing found
        return null;
    }

}
