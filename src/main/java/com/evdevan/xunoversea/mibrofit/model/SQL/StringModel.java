package com.evdevan.xunoversea.mibrofit.model.SQL;

import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One text of the app's language file, looked up by key through StringDao.
 */
@Entity
public class StringModel {
    @Id
    private long id;
    private String TAG;
    private String key;
    private String value;

    public StringModel() {
    }

    /**
     * TAG is taken from JzAppInfo.getDataBaseKey(), so StringDao.getAll and removeAll find the row.
     */
    public StringModel(String key, String value) {
        this.TAG = JzAppInfo.getDataBaseKey();
        this.key = key;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
