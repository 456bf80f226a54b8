/*
 * Stand-in for ObjectBox's Query (io.objectbox:objectbox-java): ObjectBox's Java API is served, but its
 * native store is not built for Linux arm64, and the app must run and be tested on Arm and x86. This
 * package is a small pure-Java store behind the same API (see io.objectbox.BoxStore).
 */
package io.objectbox.query;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * A built query; each call runs it on the rows stored at that moment.
 */
public class Query<T> {
    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions;
    private final Comparator<T> comparator;

    Query(Box<T> box, List<Predicate<Map<Integer, Object>>> conditions, Comparator<T> comparator) {
        this.box = box;
        this.conditions = conditions;
        this.comparator = comparator;
    }

    /** Never null: no match gives an empty list. */
    public List<T> find() {
        synchronized (box.getStore()) {
            List<T> result = new ArrayList<>();
            for (Map<Integer, Object> row : matches()) {
                result.add(box.read(row));
            }
            if (comparator != null) {
                result.sort(comparator);
            }
            return result;
        }
    }

    public T findFirst() {
        List<T> result = find();
        return result.isEmpty() ? null : result.get(0);
    }

    public long count() {
        synchronized (box.getStore()) {
            return matches().size();
        }
    }

    /** Removes every matching row and returns how many. */
    public long remove() {
        synchronized (box.getStore()) {
            List<Map<Integer, Object>> rows = matches();
            long[] ids = new long[rows.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = box.idOf(rows.get(i));
            }
            box.remove(ids);
            return ids.length;
        }
    }

    private List<Map<Integer, Object>> matches() {
        List<Map<Integer, Object>> rows = new ArrayList<>();
        for (Map<Integer, Object> row : box.rows()) {
            boolean match = true;
            for (Predicate<Map<Integer, Object>> condition : conditions) {
                match &= condition.test(row);
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }
}
