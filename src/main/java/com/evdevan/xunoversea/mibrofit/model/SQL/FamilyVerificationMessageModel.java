/*
 * ObjectBox entity for one family request. Only id and TAG have setters; the sender, names,
 * avatar, content, type and time are read-only here, so reflection fills them.
 * FamilyVerificationMessageModelCursor.put writes the row and stores the kept id back through
 * setId.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A request from another user to be added as family, kept once per sender (fromUsername) under the
 * database key (TAG).
 */
@Entity
public class FamilyVerificationMessageModel {
    /**
     * 0 marks an object that is not yet stored; ObjectBox then picks a new id on put.
     */
    @Id
    private long id;
    private String TAG;
    private String fromUsername;
    private String avatar;
    private String nickName;
    private long messageCreateTime;
    private String content;
    private String type;

    public FamilyVerificationMessageModel() {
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

    public void setTAG(String tAG) {
        TAG = tAG;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public long getMessageCreateTime() {
        return messageCreateTime;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
