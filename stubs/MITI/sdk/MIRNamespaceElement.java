// Stand-in for the model SDK's MITI.sdk.MIRNamespaceElement: an element held by a data package.
package MITI.sdk;

public class MIRNamespaceElement extends MIRElement {
    MIRDataPackage dataPackage;

    public MIRDataPackage getDataPackage() { return dataPackage; }
}
