// Stand-in for the licence library's com.ralnoro.util.setinit.SetinitVerifierInterface.
package com.ralnoro.util.setinit;

import java.util.Date;

public interface SetinitVerifierInterface {
    ProductLease[] leaseProducts(LeasableProduct[] products, long duration) throws ProductSetinitException;

    boolean isExpired();

    int getWarningPeriod();

    Date getProductExpirationDate(LeasableProduct product) throws ProductSetinitException;
}
