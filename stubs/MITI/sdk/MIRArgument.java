// Stand-in for the model SDK's MITI.sdk.MIRArgument: a routine argument with its type.
package MITI.sdk;

public class MIRArgument extends MIRElement {
    private MIRType type;

    public MIRType getType() { return type; }
    public void setType(MIRType type) { this.type = type; }
}
