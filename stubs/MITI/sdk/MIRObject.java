// Stand-in for the model SDK's root class, MITI.sdk.MIRObject; numbers each object as it is created.
package MITI.sdk;

import java.util.concurrent.atomic.AtomicLong;

public class MIRObject {
    private static final AtomicLong created = new AtomicLong();
    final long creationOrder = created.incrementAndGet();
}
