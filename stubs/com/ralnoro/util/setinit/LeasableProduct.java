// Stand-in for the licence library's com.ralnoro.util.setinit.LeasableProduct: a product number.
package com.ralnoro.util.setinit;

public class LeasableProduct {
    final String productNumber;

    public LeasableProduct(String productNumber) {
        this.productNumber = productNumber;
    }
}
