/*
 * Tracks dial background images per device MAC and which one is selected. Reads drop entries whose
 * image file no longer exists. select rewrites the flag on each remaining entry, so only entries
 * whose path equals the chosen one stay selected.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import leo.work.support.Support.File.FileSupport;

public class JzDialBgDao {

    public static List<DialBgModel> getDialBgList(String mac) {
        List<DialBgModel> list = SQLiteUtil.checkEqual(DialBgModel.class, mac, DialBgModel_.mac);
        Iterator<DialBgModel> iterator = list.iterator();
        while (iterator.hasNext()){
            // Entries whose file is gone are dropped from the returned list only; their rows stay
            // in the store.
            if (!FileSupport.hasFile(iterator.next().getPath())){
                iterator.remove();
            }
        }
        return list;
    }

    public static void save(DialBgModel model) {
        SQLiteUtil.save(model);
    }

    public static void select(String mac, String path) {
        List<DialBgModel> list = getDialBgList(mac);
        for (DialBgModel model : list) {
            // Every entry is saved, not just the changed ones; with a path that matches none, all
            // of them end up unselected.
            model.setSelect(model.getPath().equals(path));
            save(model);
        }
    }

    public static void remove(String mac, String path) {
        Box<DialBgModel> box = JzApp.getBoxStore().boxFor(DialBgModel.class);
        // Deletes rows matching both mac and path, whatever the state of their files; with no
        // match the box is handed an empty list.
        List<DialBgModel> list = box.query()
                .equal(DialBgModel_.mac, mac)
                .equal(DialBgModel_.path, path)
                .build()
                .find();
        box.remove(list == null ? new ArrayList<>() : list);
    }
}
