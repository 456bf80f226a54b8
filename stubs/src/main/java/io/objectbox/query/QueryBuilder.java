/*
 * Stand-in for ObjectBox's QueryBuilder (io.objectbox:objectbox-java 2.x): ObjectBox's Java API is served,
 * but its native store is not built for Linux arm64, and the app must run and be tested on Arm and x86.
 * This package is a small pure-Java store behind the same API (see io.objectbox.BoxStore).
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Conditions in a row are all required (AND). and() or or() between two conditions joins them into
 * one, left to right: a, b.or().c gives a AND (b OR c). As in ObjectBox 2.x, String conditions ignore
 * case. Each method changes this builder and returns it.
 */
public class QueryBuilder<T> {
    private static final int NONE = 0;
    private static final int AND = 1;
    private static final int OR = 2;

    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();
    private int operator = NONE;
    private Comparator<T> comparator;

    @Internal
    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        checkValue(value);
        return add(property, v -> v instanceof String && ((String) v).equalsIgnoreCase(value));
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return add(property, v -> v != null && number(v) == value);
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return add(property, v -> v != null && number(v) == (value ? 1 : 0));
    }

    public QueryBuilder<T> contains(Property<T> property, String value) {
        checkValue(value);
        String lowerCase = value.toLowerCase(Locale.ROOT);
        return add(property, v -> v instanceof String && ((String) v).toLowerCase(Locale.ROOT).contains(lowerCase));
    }

    /** Both bounds are included. */
    public QueryBuilder<T> between(Property<T> property, long value1, long value2) {
        return add(property, v -> v != null && number(v) >= value1 && number(v) <= value2);
    }

    public QueryBuilder<T> less(Property<T> property, long value) {
        return add(property, v -> v != null && number(v) < value);
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return add(property, v -> v != null && number(v) > value);
    }

    public QueryBuilder<T> and() {
        return operator(AND);
    }

    public QueryBuilder<T> or() {
        return operator(OR);
    }

    /** The results of find() come out in this order (by id without one). */
    public QueryBuilder<T> sort(Comparator<T> comparator) {
        this.comparator = comparator;
        return this;
    }

    public Query<T> build() {
        if (operator != NONE) {
            throw new IllegalStateException("and() or or() must stand between two conditions");
        }
        return new Query<>(box, new ArrayList<>(conditions), comparator);
    }

    private QueryBuilder<T> operator(int operator) {
        if (conditions.isEmpty() || this.operator != NONE) {
            throw new IllegalStateException("and() or or() must stand between two conditions");
        }
        this.operator = operator;
        return this;
    }

    private QueryBuilder<T> add(Property<T> property, Predicate<Object> test) {
        Predicate<Map<Integer, Object>> condition = row -> test.test(row.get(property.id));
        if (operator != NONE) {
            Predicate<Map<Integer, Object>> previous = conditions.remove(conditions.size() - 1);
            condition = operator == OR ? previous.or(condition) : previous.and(condition);
            operator = NONE;
        }
        conditions.add(condition);
        return this;
    }

    private static void checkValue(String value) {
        if (value == null) {
            throw new IllegalArgumentException("A String condition needs a value, not null");
        }
    }

    private static long number(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return ((Number) value).longValue();
    }
}
