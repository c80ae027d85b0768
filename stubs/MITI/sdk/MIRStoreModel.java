// Stand-in for the model SDK's MITI.sdk.MIRStoreModel: a database with its schemas and store connections.
package MITI.sdk;

import java.util.SortedSet;
import java.util.TreeSet;

public class MIRStoreModel extends MIRElement {
    private final SortedSet<MIRDataPackage> dataPackages = new TreeSet<MIRDataPackage>();
    private final SortedSet<MIRStoreConnection> storeConnections = new TreeSet<MIRStoreConnection>();

    public void addDataPackage(MIRDataPackage dataPackage) { dataPackages.add(dataPackage); }
    public SortedSet<MIRDataPackage> getDataPackages() { return dataPackages; }
    public void addStoreConnection(MIRStoreConnection storeConnection) { storeConnections.add(storeConnection); }
    public SortedSet<MIRStoreConnection> getStoreConnections() { return storeConnections; }
}
