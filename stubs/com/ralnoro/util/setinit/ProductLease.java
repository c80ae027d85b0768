// Stand-in for the licence library's com.ralnoro.util.setinit.ProductLease; the refusing stand-in grants none.
package com.ralnoro.util.setinit;

public interface ProductLease {
    long getLeaseExpirationDuration();
}
