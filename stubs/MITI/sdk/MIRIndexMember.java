// Stand-in for the model SDK's MITI.sdk.MIRIndexMember: an indexed attribute; sort order 1 asc, 2 desc.
package MITI.sdk;

public class MIRIndexMember extends MIRElement {
    private MIRAttribute attribute;
    private int sortOrder;

    public MIRAttribute getAttribute() { return attribute; }
    public void setAttribute(MIRAttribute attribute) { this.attribute = attribute; }
    public int getSortOrder() { return sortOrder; }
    public void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }
}
