/*
 * A dial category: its id and display name, read-only.
 */
package com.evdevan.xunoversea.mibrofit.model.dial;

/**
 * 表盘分类.
 */
public class DialType {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
