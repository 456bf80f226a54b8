/*
 * Pair of strings fixed at construction with no setters; either is null if the caller passes null.
 */
package com.evdevan.xunoversea.mibrofit.model;

/**
 * 图文说明的一步: a text and an image URL.
 */
public class ImageTextModel {

    private String text;
    private String imageUrl;

    public ImageTextModel(String text, String imageUrl) {
        this.text = text;
        this.imageUrl = imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
