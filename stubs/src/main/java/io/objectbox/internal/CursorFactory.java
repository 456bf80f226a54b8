/*
 * Stand-in for ObjectBox's CursorFactory (io.objectbox:objectbox-java): ObjectBox's Java API is served, but
 * its native store is not built for Linux arm64, and the app must run and be tested on Arm and x86. This
 * package is a small pure-Java store behind the same API (see BoxStore).
 */
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Creates the generated Cursor of an entity; a Box asks it once for the cursor its puts go through.
 */
public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
