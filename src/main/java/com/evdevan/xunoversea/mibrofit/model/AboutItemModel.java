package com.evdevan.xunoversea.mibrofit.model;

/**
 * 关于 (/sys/help/pageinfo/6), shaped like a help page.
 */
public class AboutItemModel {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
