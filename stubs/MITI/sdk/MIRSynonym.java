// Stand-in for the model SDK's MITI.sdk.MIRSynonym; native type PRIVATE SYNONYM or PUBLIC SYNONYM.
package MITI.sdk;

public class MIRSynonym extends MIRNamespaceElement {
}
