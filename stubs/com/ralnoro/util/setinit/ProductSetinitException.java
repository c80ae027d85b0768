// Stand-in for the licence library's com.ralnoro.util.setinit.ProductSetinitException: a refused lease.
package com.ralnoro.util.setinit;

public class ProductSetinitException extends Exception {
    public ProductSetinitException(String message) {
        super(message);
    }
}
