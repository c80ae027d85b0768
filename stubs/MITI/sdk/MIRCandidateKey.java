// Stand-in for the model SDK's MITI.sdk.MIRCandidateKey: a primary or unique key.
package MITI.sdk;

public class MIRCandidateKey extends MIRKey {
    private boolean uniqueKey;
    MIRClass primaryOfClass;

    public MIRClass getPrimaryOfClass() { return primaryOfClass; }
    public boolean getUniqueKey() { return uniqueKey; }
    public void setUniqueKey(boolean uniqueKey) { this.uniqueKey = uniqueKey; }
    public int getAttributeCount() { return getAttributes().size(); }
}
