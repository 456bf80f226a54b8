/*
 * One help entry: title and content, read-only strings that stay null until the response fills
 * them.
 */
package com.evdevan.xunoversea.mibrofit.model;

/**
 * 帮助 (/sys/help).
 */
public class HelpModel {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
