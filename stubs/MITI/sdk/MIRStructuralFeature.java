// Stand-in for the model SDK's MITI.sdk.MIRStructuralFeature: nullability and default value.
package MITI.sdk;

public class MIRStructuralFeature extends MIRFeature {
    private boolean optional;
    private String initialValue;

    public boolean getOptional() { return optional; }
    public void setOptional(boolean optional) { this.optional = optional; }
    public String getInitialValue() { return initialValue; }
    public void setInitialValue(String initialValue) { this.initialValue = initialValue; }
}
