// Stand-in for the model SDK's MITI.sdk.MIRDataPackage: a schema; adding an element makes it the element's package.
package MITI.sdk;

import java.util.SortedSet;
import java.util.TreeSet;

public class MIRDataPackage extends MIRElement {
    private final SortedSet<MIRNamespaceElement> importedNamespaceElements = new TreeSet<MIRNamespaceElement>();

    public void addImportedNamespaceElement(MIRNamespaceElement element) {
        importedNamespaceElements.add(element);
        element.dataPackage = this;
    }
    public SortedSet<MIRNamespaceElement> getImportedNamespaceElements() { return importedNamespaceElements; }
}
