// Stand-in for the model SDK's MITI.sdk.MIRStoreConnection: a connection to another store.
package MITI.sdk;

import java.util.SortedSet;
import java.util.TreeSet;

public class MIRStoreConnection extends MIRElement {
    private final SortedSet<MIRConnectionPackage> connectionPackages = new TreeSet<MIRConnectionPackage>();

    public void addConnectionPackage(MIRConnectionPackage connectionPackage) {
        connectionPackages.add(connectionPackage);
        connectionPackage.storeConnection = this;
    }
    public SortedSet<MIRConnectionPackage> getConnectionPackages() { return connectionPackages; }
}
