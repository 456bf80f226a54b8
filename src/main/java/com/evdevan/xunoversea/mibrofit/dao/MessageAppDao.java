/*
 * Stores per-device lists of message app entries, keyed by MAC. saveData stamps each entry with
 * the MAC and saves it but clears nothing, so removeAll is the way to drop a device's older
 * entries.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.model.SQL.MessageAppModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.MessageAppModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAppDao {
    public static void removeAll(String mac) {
        SQLiteUtil.remove(MessageAppModel.class, MessageAppModel_.mac, mac);
    }

    public static void saveData(String mac, List<MessageAppModel> list) {
        // A null list is ignored; an empty one saves nothing.
        if (null == list){
            return;
        }
        for (MessageAppModel model : list){
            model.setMac(mac);
            SQLiteUtil.save(model);
        }
    }

    public static List<MessageAppModel> getAll(String mac) {
        // A null mac becomes the empty string before the query, which then matches only entries
        // stored with an empty mac.
        mac = mac == null ? "" : mac;
        List<MessageAppModel> list = JzApp.getBoxStore()
                .boxFor(MessageAppModel.class)
                .query()
                .equal(MessageAppModel_.mac, mac)
                .build()
                .find();
        return list == null ? new ArrayList<>() : list;
    }
}
