// Stand-in for the model SDK's MITI.sdk.MIRKey: a key of a class over some of its attributes.
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class MIRKey extends MIRElement {
    private final SortedSet<MIRAttribute> attributes = new TreeSet<MIRAttribute>();
    MIRClass associatedClass;

    public MIRClass getAssociatedClass() { return associatedClass; }
    public void addAttribute(MIRAttribute attribute) { attributes.add(attribute); }
    public SortedSet<MIRAttribute> getAttributes() { return attributes; }
    public Iterator<MIRAttribute> getAttributeIterator() { return attributes.iterator(); }
}
