// Stand-in for the datatype library's MITI.bridges.datatypelib.MIRDataStoreVersion: a store name and version.
package MITI.bridges.datatypelib;

public class MIRDataStoreVersion {
    final String store;

    public MIRDataStoreVersion(String store, int major, int minor, int release) {
        this.store = store;
    }
}
