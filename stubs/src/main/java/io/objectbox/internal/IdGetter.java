/*
 * Stand-in for ObjectBox's IdGetter (io.objectbox:objectbox-java): ObjectBox's Java API is served, but its
 * native store is not built for Linux arm64, and the app must run and be tested on Arm and x86. This
 * package is a small pure-Java store behind the same API (see BoxStore).
 */
package io.objectbox.internal;

/**
 * Reads the id of an entity; each generated X_ class has one.
 */
public interface IdGetter<T> {
    long getId(T object);
}
