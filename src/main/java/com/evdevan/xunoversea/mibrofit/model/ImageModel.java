/*
 * Image description fixed at construction: a path plus width and height. It is Serializable, and
 * its fields are only a String and two ints, so it serializes without extra handling.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.io.Serializable;

/**
 * 一张图片: its file and size in pixels.
 */
public class ImageModel implements Serializable {

    private String path;
    private int width;
    private int height;

    public ImageModel(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
