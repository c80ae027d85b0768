// Stand-in for the model SDK's MITI.sdk.MIRForeignKey: a key referencing a candidate key.
package MITI.sdk;

public class MIRForeignKey extends MIRKey {
    private MIRCandidateKey candidateKey;

    public MIRCandidateKey getCandidateKey() { return candidateKey; }
    public void setCandidateKey(MIRCandidateKey candidateKey) { this.candidateKey = candidateKey; }
}
