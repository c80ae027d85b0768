// Stand-in for the model SDK's MITI.sdk.MIRClassType: a type that is a class.
package MITI.sdk;

public class MIRClassType extends MIRType {
}
