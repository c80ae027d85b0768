// Stand-in for the bridge profile registry, MITI.bridges.profilingxml.common.BridgeProfiles.
package MITI.bridges.profilingxml.common;

import java.util.Map;

public class BridgeProfiles {
    /**
     * The bridge IDs known to this stand-in, with the root profile ID of each.
     */
    private static final Map<String, Integer> ROOT_PROFILE_IDS =
        Map.of("MIRDelimitedFile", 12, "MIRJdbcImport", 27, "MIRMetaIntXml", 5);

    public static int getRootProfileIDFromBridgeID(String bridgeId, boolean option) {
        Integer id = ROOT_PROFILE_IDS.get(bridgeId);
        if (id == null) {
            throw new IllegalArgumentException("Unknown bridge ID: " + bridgeId);
        }
        return id;
    }
}
