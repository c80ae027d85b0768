// Stand-in for the model SDK's MITI.sdk.MIRDerivedType: a type with length, scale and identity.
package MITI.sdk;

public class MIRDerivedType extends MIRType {
    private int length;
    private int scale;
    private MIRIdentity identity;

    public int getLength() { return length; }
    public void setLength(int length) { this.length = length; }
    public int getScale() { return scale; }
    public void setScale(int scale) { this.scale = scale; }
    public MIRIdentity getIdentity() { return identity; }
    public void setIdentity(MIRIdentity identity) { this.identity = identity; }
}
