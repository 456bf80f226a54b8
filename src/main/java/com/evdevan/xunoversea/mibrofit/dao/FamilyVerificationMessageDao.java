/*
 * Keeps at most one verification message per sender username, tagged with the current database
 * key; saving a message from a sender already stored deletes that row first.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.FamilyVerificationMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.FamilyVerificationMessageModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

public class FamilyVerificationMessageDao {
    public static void save(FamilyVerificationMessageModel model) {
        // The sender lookup does not look at TAG, so the first stored message from the same
        // fromUsername is replaced even if it was saved under another key.
        FamilyVerificationMessageModel oldMessage = getFamilyVerificationMessage(model.getFromUsername());
        if (oldMessage != null) {
            SQLiteUtil.remove(FamilyVerificationMessageModel.class, oldMessage.getId());
        }
        model.setTAG(JzAppInfo.getDataBaseKey());
        SQLiteUtil.save(model);
    }
    public static List<FamilyVerificationMessageModel> getList() {
        // Lists every message saved under the current key.
        return SQLiteUtil.checkEqual(FamilyVerificationMessageModel.class, JzAppInfo.getDataBaseKey(), FamilyVerificationMessageModel_.TAG);
    }

    public static FamilyVerificationMessageModel getFamilyVerificationMessage(String fromUsername) {
        List<FamilyVerificationMessageModel> list = SQLiteUtil.checkEqual(FamilyVerificationMessageModel.class, fromUsername, FamilyVerificationMessageModel_.fromUsername);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Deletes only the messages stored under the current key.
     */
    public static void removeAllMessage() {
        SQLiteUtil.remove(FamilyVerificationMessageModel.class, FamilyVerificationMessageModel_.TAG, JzAppInfo.getDataBaseKey());
    }
}
