/*
 * Stores sport records synced from a band in ObjectBox and reads them back per device by upload
 * state. save skips any record whose type and timestamp are already stored, and it tags new rows
 * with the current database key before saving them. edit writes an existing row back.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class BandSportDao {
    public static void save(BandSportModel model) {
        // The duplicate check ignores mac and TAG, so a stored record with the same type and
        // timestamp from another device or key also blocks this save.
        if (hasData(model)) {
            return;
        }
        model.setTAG(JzAppInfo.getDataBaseKey());
        SQLiteUtil.save(model);
    }

    public static boolean hasData(BandSportModel model) {
        List<BandSportModel> modelList = JzApp.getBoxStore().boxFor(BandSportModel.class).query()
                .equal(BandSportModel_.type, model.getType())
                .equal(BandSportModel_.timestamp, model.getTimestamp())
                .build()
                .find();
        // The result of find() is guarded against null as well as empty, and either case answers
        // false.
        return modelList != null && !modelList.isEmpty();
    }

    public static void edit(BandSportModel model) {
        SQLiteUtil.edit(model);
    }

    /**
     * 獲取未上傳到服務器的数据
     */
    public static List<BandSportModel> getNoUpToServiceDateListByAll(String mac) {
        List<BandSportModel> sportModels = JzApp.getBoxStore().boxFor(BandSportModel.class).query()
                .equal(BandSportModel_.mac, mac)
                .equal(BandSportModel_.isUpToService, false)
                .build().find();
        // Callers get a list even when nothing matches the mac and upload flag, because a null
        // result becomes an empty list.
        if (sportModels == null) {
            sportModels = new ArrayList<>();
        }
        return sportModels;
    }
    /**
     * 獲取所有已上傳到服務器的数据(多天)
     */
    public static List<BandSportModel> getAllDateListByAll(String mac) {
        List<BandSportModel> sportModels = JzApp.getBoxStore().boxFor(BandSportModel.class).query()
                .equal(BandSportModel_.mac, mac)
                .equal(BandSportModel_.isUpToService, true)
                .build().find();
        // Same null guard: a mac with no uploaded rows yields an empty list.
        if (sportModels == null) {
            sportModels = new ArrayList<>();
        }
        return sportModels;
    }
}
