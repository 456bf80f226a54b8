/*
 * Stand-in for ObjectBox's Transaction (io.objectbox:objectbox-java): ObjectBox's Java API is served, but
 * its native store is not built for Linux arm64, and the app must run and be tested on Arm and x86. This
 * package is a small pure-Java store behind the same API (see BoxStore).
 */
package io.objectbox;

/**
 * Handed to the generated Cursors, which only pass it on. Every write of the stand-in is committed
 * (appended to the store's file) as soon as it is made.
 */
public class Transaction {
    private final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }

    public BoxStore getStore() {
        return store;
    }
}
