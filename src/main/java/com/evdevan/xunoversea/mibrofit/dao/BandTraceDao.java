/*
 * Stores trace records synced from a band in ObjectBox and reads them back per device by upload
 * state. save drops any record whose movement type and timestamp are already stored, and it stamps
 * new rows with the current database key before saving. edit writes an existing row back.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class BandTraceDao {
    public static void save(BandTraceModel model) {
        // Movement type and timestamp alone decide a duplicate, and mac and TAG play no part. A
        // matching row from another device or key therefore also blocks the save.
        if (hasData(model)) {
            return;
        }
        model.setTAG(JzAppInfo.getDataBaseKey());
        SQLiteUtil.save(model);
    }

    public static boolean hasData(BandTraceModel model) {
        List<BandTraceModel> modelList = JzApp.getBoxStore().boxFor(BandTraceModel.class).query()
                .equal(BandTraceModel_.movementType, model.getMovementType())
                .equal(BandTraceModel_.timestamp, model.getTimestamp())
                .build()
                .find();
        return modelList != null && !modelList.isEmpty();
    }

    public static void edit(BandTraceModel model) {
        SQLiteUtil.edit(model);
    }

    /**
     * 獲取未上傳到服務器的数据
     */
    public static List<BandTraceModel> getNoUpToServiceDateListByAll(String mac) {
        List<BandTraceModel> traceModels = JzApp.getBoxStore().boxFor(BandTraceModel.class).query()
                .equal(BandTraceModel_.mac, mac)
                .equal(BandTraceModel_.isUpToService, false)
                .build().find();
        // A null result is replaced by an empty list, so callers can iterate without a check.
        if (traceModels == null) {
            traceModels = new ArrayList<>();
        }
        return traceModels;
    }
    /**
     * 獲取所有已上傳到服務器的数据(多天)
     */
    public static List<BandTraceModel> getAllDateListByAll(String mac) {
        List<BandTraceModel> traceModels = JzApp.getBoxStore().boxFor(BandTraceModel.class).query()
                .equal(BandTraceModel_.mac, mac)
                .equal(BandTraceModel_.isUpToService, true)
                .build().find();
        // Same null guard: no uploaded rows for this mac gives an empty list.
        if (traceModels == null) {
            traceModels = new ArrayList<>();
        }
        return traceModels;
    }
}
