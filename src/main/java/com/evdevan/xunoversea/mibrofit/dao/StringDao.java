/*
 * Keeps key/value strings in the store, such as server error messages under keys of the form
 * http_error_<code>, and reads them with an empty-string default. removeAll clears the current
 * key's strings and resets the language preferences.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.StringModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.StringModel_;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

import leo.work.support.Support.Common.Is;

public class StringDao {
    public static List<StringModel> getAll() {
        return SQLiteUtil.checkEqual(StringModel.class, JzAppInfo.getDataBaseKey(), StringModel_.TAG);
    }

    public static String getString(String key) {
        // The key lookup does not look at TAG and takes the first match.
        List<StringModel> list = SQLiteUtil.checkEqual(StringModel.class, key, StringModel_.key);
        return list.isEmpty() ? "" : list.get(0).getValue();
    }

    public static void save(String key, String value) {
        // Each call saves a freshly built StringModel; no row already stored for the key is
        // removed first.
        StringModel m = new StringModel(key, value);
        SQLiteUtil.save(m);
    }

    public static void removeAll() {
        // Deletes the current key's rows one id at a time, then clears the stored language and its
        // version to empty strings and its length to 0.
        for (StringModel model : SQLiteUtil.<StringModel>checkEqual(StringModel.class, JzAppInfo.getDataBaseKey(), StringModel_.TAG)) {
            SQLiteUtil.remove(StringModel.class, model.getId());
        }
        PreferencesUtils.putString("language", "");
        PreferencesUtils.putString("language_version", "");
        PreferencesUtils.putInt("language_length", 0);
    }

    public static String getErrorMsg(int code, String msg) {
        // Example: code 404 looks up "http_error_404"; a missing or empty stored value falls back
        // to msg.
        String key = getString("http_error_" + code);
        if (!Is.isEmpty(key)) {
            return key;
        }
        return msg;
    }
}
