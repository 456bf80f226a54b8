/*
 * Read-only holder for one dial style. It has no setters and no constructor that takes values, so
 * its private fields get values only through reflection; otherwise they stay null or 0.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

/**
 * 自定义表盘的样式 (/auth/infoGround/getdeafultdials): color "r,g,b", font style, preview.
 */
public class DialStyleModel {

    private String color;
    private int font;
    private String imgUrl;

    public String getColor() {
        return color;
    }

    public int getFont() {
        return font;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
