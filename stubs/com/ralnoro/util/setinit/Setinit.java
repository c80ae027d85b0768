// Stand-in for the licence library's com.ralnoro.util.setinit.Setinit. It stands in for a licence
// server that always refuses: every verifier reports the system expired and grants no lease.
package com.ralnoro.util.setinit;

import java.net.URL;
import java.util.Date;

public class Setinit {
    public static SetinitVerifierInterface getSetinitValidator(URL setinit) {
        return new RefusingVerifier();
    }

    public static SetinitVerifierInterface getSetinitValidator(String setinitText) {
        return new RefusingVerifier();
    }

    private static class RefusingVerifier implements SetinitVerifierInterface {
        public ProductLease[] leaseProducts(LeasableProduct[] products, long duration) throws ProductSetinitException {
            throw new ProductSetinitException("No licence for product " + products[0].productNumber);
        }

        public boolean isExpired() { return true; }

        public int getWarningPeriod() { return 0; }

        public Date getProductExpirationDate(LeasableProduct product) throws ProductSetinitException {
            throw new ProductSetinitException("No licence for product " + product.productNumber);
        }
    }
}
