// Stand-in for the model SDK's MITI.sdk.MIRElement: a named object; elements sort in creation order.
package MITI.sdk;

public class MIRElement extends MIRObject implements Comparable<MIRElement> {
    private String name = "";
    private String nativeType = "";

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNativeType() { return nativeType; }
    public void setNativeType(String nativeType) { this.nativeType = nativeType; }

    @Override
    public int compareTo(MIRElement other) {
        return Long.compare(creationOrder, other.creationOrder);
    }
}
