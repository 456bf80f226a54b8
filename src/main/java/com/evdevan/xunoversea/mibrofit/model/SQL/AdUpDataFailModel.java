package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * An ad report that could not be sent, kept under the database key (TAG) with the ad's type.
 */
@Entity
public class AdUpDataFailModel {
    @Id
    private long id;
    private String TAG;
    private String adType;

    public AdUpDataFailModel() {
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

    public String getAdType() {
        return adType;
    }
}
