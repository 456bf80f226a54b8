/*
 * Holds a single health tip per database key: saving removes the key's existing tips before
 * storing the new one.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.HealthTipModel;
import com.evdevan.xunoversea.mibrofit.model.HealthTipModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

public class HealthTipDao {

    public static void saveHealthTip(HealthTipModel model) {
        removeHealthTip();
        model.setTAG(JzAppInfo.getDataBaseKey());
        SQLiteUtil.save(model);
    }

    public static void removeHealthTip() {
        SQLiteUtil.remove(HealthTipModel.class, HealthTipModel_.TAG, JzAppInfo.getDataBaseKey());
    }

    public static HealthTipModel getHealthTipModel() {
        List<HealthTipModel> list = SQLiteUtil.checkEqual(HealthTipModel.class, JzAppInfo.getDataBaseKey(), HealthTipModel_.TAG);
        // Never returns null: with no stored tip the caller gets a fresh, unsaved HealthTipModel.
        return list.size() <= 0 ? new HealthTipModel() : list.get(0);
    }
}
