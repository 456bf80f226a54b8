/*
 * ObjectBox entity that pairs a url with stored JSON text. url and jsonStr have no setters and no
 * constructor that fills them, so reflection sets them; ServiceCacheModelCursor saves both.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A server response kept by its url.
 */
@Entity
public class ServiceCacheModel {
    @Id
    private long id;
    private String url;
    private String jsonStr;

    public ServiceCacheModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getJsonStr() {
        return jsonStr;
    }
}
