/*
 * Stand-in for ObjectBox's BoxStoreBuilder (io.objectbox:objectbox-java): ObjectBox's Java API is served,
 * but its native store is not built for Linux arm64, and the app must run and be tested on Arm and x86.
 * This package is a small pure-Java store behind the same API (see BoxStore).
 */
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the model bytes, the X_ classes and the directory, then opens the store.
 */
public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();
    File directory = new File("objectbox", "objectbox");

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    /**
     * The store lives in the app's files dir, under objectbox/objectbox as ObjectBox keeps it, so a
     * new store built on the same context reads what the last one wrote.
     */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        directory = new File(new File(((Context) context).getFilesDir(), "objectbox"), "objectbox");
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
