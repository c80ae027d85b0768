// Stand-in for the model SDK's MITI.sdk.MIRIndex: an index with its members in order.
package MITI.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MIRIndex extends MIRElement {
    private boolean unique;
    private boolean clustered;
    private final List<MIRIndexMember> indexMembers = new ArrayList<MIRIndexMember>();

    public boolean getUnique() { return unique; }
    public void setUnique(boolean unique) { this.unique = unique; }
    public boolean getClustered() { return clustered; }
    public void setClustered(boolean clustered) { this.clustered = clustered; }
    public void addIndexMember(MIRIndexMember member) { indexMembers.add(member); }
    public List<MIRIndexMember> getIndexMembers() { return indexMembers; }
    public Iterator<MIRIndexMember> getIndexMemberIterator() { return indexMembers.iterator(); }
    public List<MIRIndexMember> getIndexMemberByPosition() { return indexMembers; }
}
