// Stand-in for the model SDK's MITI.sdk.MIRConnectionPackage: a package reached through a store connection.
package MITI.sdk;

import java.util.SortedSet;
import java.util.TreeSet;

public class MIRConnectionPackage extends MIRDataPackage {
    private final SortedSet<MIRNamespaceElement> namespaceElements = new TreeSet<MIRNamespaceElement>();
    MIRStoreConnection storeConnection;

    public void addNamespaceElement(MIRNamespaceElement element) {
        namespaceElements.add(element);
        element.dataPackage = this;
    }
    public SortedSet<MIRNamespaceElement> getNamespaceElements() { return namespaceElements; }
    public MIRStoreConnection getStoreConnection() { return storeConnection; }
}
