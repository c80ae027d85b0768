// Stand-in for the model SDK's MITI.sdk.MIRFeature: a column at a position, with its type.
package MITI.sdk;

public class MIRFeature extends MIRElement {
    private int position;
    private int lineageOptions;
    private MIRType type;

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public boolean hasLineageOption(int option) { return (lineageOptions & option) == option; }
    public void setLineageOptions(int lineageOptions) { this.lineageOptions = lineageOptions; }
    public MIRType getType() { return type; }
    public void setType(MIRType type) { this.type = type; }
}
