// Stand-in for the model SDK's MITI.sdk.MIRClass: a table with its keys and indexes.
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class MIRClass extends MIRClassifier {
    private final SortedSet<MIRKey> keys = new TreeSet<MIRKey>();
    private final SortedSet<MIRIndex> indexes = new TreeSet<MIRIndex>();
    private MIRCandidateKey primaryCandidateKey;

    public void addKey(MIRKey key) {
        keys.add(key);
        key.associatedClass = this;
    }
    public SortedSet<MIRKey> getKeys() { return keys; }

    public void setPrimaryCandidateKey(MIRCandidateKey key) {
        addKey(key);
        primaryCandidateKey = key;
        key.primaryOfClass = this;
    }
    public MIRCandidateKey getPrimaryCandidateKey() { return primaryCandidateKey; }

    public void addIndex(MIRIndex index) { indexes.add(index); }
    public SortedSet<MIRIndex> getIndexes() { return indexes; }
    public Iterator<MIRIndex> getIndexIterator() { return indexes.iterator(); }

    public MIRDataPackage getNamespace() { return getDataPackage(); }
}
