// Stand-in for the model SDK's MITI.sdk.MIRAttribute: a table column.
package MITI.sdk;

public class MIRAttribute extends MIRStructuralFeature {
}
