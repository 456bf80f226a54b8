/*
 * Fills the string table in StringDao from a bundled asset JSON chosen by the system language, and
 * records the loaded version, language and entry count in preferences. initLanguage loads
 * unconditionally when no version is stored. Otherwise it behaves like checkLanguageByLocal, which
 * reloads only when the system language differs from the stored one or CURRENT_LANGUAGE_VERSION
 * exceeds the stored version. The asset is read synchronously on the caller's thread. Parsing and
 * saving run through TaskSupport, and the result reaches the callback via update. onFail also
 * signals "no reload needed".
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import android.content.res.Resources;
import android.os.Build;

import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Locale;

import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Thread.LeoRunnable;
import leo.work.support.Support.Thread.TaskSupport;

import org.json.JSONObject;

public class LanguageBiz {

    /**
     * Compared against the stored "language_version", which comes from the JSON's own "version"
     * key. For example, a stored 36 gives 37 <= 36, which is false, so the asset is reloaded.
     */
    public static final int CURRENT_LANGUAGE_VERSION = 37; //语言包版本号

    private String TAG = "LanguageBiz";
    /**
     * Overwritten by each public call, and the pending asynchronous update reports to whichever
     * callback was set last.
     */
    private OnLanguageBizCallBack callBack;

    public interface OnLanguageBizCallBack {
        void onStartInit();

        void onStartDownload();

        void onSuccess();

        void onFail();
    }

    /**
     * 启动app时，初始化语言内容
     */
    public void initLanguage(OnLanguageBizCallBack callBack) {
        this.callBack = callBack;
        int version = getLanguageVersion();
        LogUtil.e(TAG, "version = " + version);
        // getLanguageVersion returns 0 when nothing usable is stored, which forces a first-time
        // load.
        if (version > 0) {
            checkLanguageByLocal(version);
        } else {
            LogUtil.e(TAG, "开始初始化");
            this.callBack.onStartInit();
            try {
                StringBuilder jsonStr = new StringBuilder();
                String fileName = getFileName();
                LogUtil.e(TAG, "开始读取Assets    fileName = " + fileName);
                InputStreamReader inputReader = new InputStreamReader(JzApp.getContext().getResources().getAssets().open(fileName));
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line;
                // readLine strips line breaks, so the lines are joined with no separator before
                // parsing.
                while ((line = bufReader.readLine()) != null) {
                    jsonStr.append(line);
                }
                bufReader.close();
                inputReader.close();
                LogUtil.e(TAG, "读取Assets结束");
                analyzeData(jsonStr.toString());
            } catch (Exception e) {
                LogUtil.e(TAG, "读取Assets异常    " + e.getMessage());
                this.callBack.onFail();
            }
        }
    }


    /**
     * 检查语言包是否更新(检查本地）
     */
    public void checkLanguageByLocal(OnLanguageBizCallBack callBack) {
        this.callBack = callBack;
        int version = getLanguageVersion();
        checkLanguageByLocal(version);
    }

    private void checkLanguageByLocal(int version) {
        String language = PreferencesUtils.getString("language");
        LogUtil.e(TAG, "检查语言：当前language = " + language);
        // The reload is skipped only when both the language matches and the bundled version is not
        // newer.
        if (getLanguage().equals(language) && CURRENT_LANGUAGE_VERSION <= version) {
            LogUtil.e(TAG, "检查语言：不需要切换");
            callBack.onFail();
        } else {
            callBack.onStartInit();
            try {
                LogUtil.e(TAG, "检查语言：开始读取Assets");
                StringBuilder jsonStr = new StringBuilder();
                InputStreamReader inputReader = new InputStreamReader(JzApp.getContext().getResources().getAssets().open(getFileName()));
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line;
                while ((line = bufReader.readLine()) != null) {
                    jsonStr.append(line);
                }
                bufReader.close();
                inputReader.close();
                LogUtil.e(TAG, "检查语言：读取Assets完成");
                analyzeData(jsonStr.toString());
            } catch (Exception e) {
                LogUtil.e(TAG, "检查语言异常：" + e.getMessage());
                callBack.onFail();
            }
        }
    }

    private void analyzeData(final String jsonStr) {
        TaskSupport taskSupport = new TaskSupport();
        taskSupport.execute(new LeoRunnable(new LeoRunnable.LeoTaskListener() {
            @Override
            public <T> T getObject() {
                LogUtil.e(TAG, "解析数据：开始");
                try {
                    // Malformed JSON throws here, before removeAll, so the old strings stay
                    // intact. A failure after removeAll returns "Fail" and leaves the table
                    // holding only what had been saved so far.
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    LogUtil.e(TAG, "解析数据：开始删除老数据");
                    StringDao.removeAll();
                    LogUtil.e(TAG, "解析数据：删除老数据完成");
                    Iterator iterator = jsonObject.keys();
                    String key;
                    while (iterator.hasNext()) {
                        key = (String) iterator.next();

                        // The version entry goes to preferences and is not stored as a UI string.
                        if (key.equals("version")) {
                            String version = jsonObject.getString("version");
                            LogUtil.e(TAG, "解析数据    version = " + version);
                            PreferencesUtils.putString("language_version", version);
                        } else {
                            String value = jsonObject.getString(key);
                            StringDao.save(key, value);
                        }
                    }
                    String language = getLanguage();
                    PreferencesUtils.putString("language", language);
                    // Subtracts one for the version key. For example, 500 keys, including
                    // "version", store 499.
                    int languageLength = jsonObject.length() - 1;//有version
                    PreferencesUtils.putInt("language_length", languageLength);

                    LogUtil.e(TAG, "解析数据：language = " + language + "    length = " + languageLength);
                } catch (Exception e) {
                    LogUtil.e(TAG, "解析数据异常：" + e.getMessage());
                    return (T) "Fail";
                }
                LogUtil.e(TAG, "解析数据:成功");
                return (T) "Success";
            }

            @Override
            public <T> void update(T data) {
                String value = (String) data;
                // The string returned by getObject selects onSuccess or onFail.
                if (value.equals("Success")) {
                    callBack.onSuccess();
                } else {
                    callBack.onFail();
                }
            }
        }));
    }

    /**
     * On Android N and later, the code takes the first locale in the system list. Chinese with
     * country HK, TW or MO becomes "zh-tw", while other Chinese locales stay plain "zh".
     */
    public static String getLanguage() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        String language = locale.getLanguage();
        if (language.contains("zh")) {
            String country = locale.getCountry();
            // 通过判断是Zh_hk、TW、MO属于繁体，否则都是简体；
            if (country.equals("HK") || country.equals("TW") || country.equals("MO")) {
                language = "zh-tw";
            }
        }
        return language;
    }

    private String getFileName() {
        // Removes hyphens from the value returned by LocaleUtil.decode and appends the suffix. For
        // example, a decoded "zh-tw" would give "zhtw_language.json".
        return LocaleUtil.decode(getLanguage()).replace("-", "") + "_language.json";
    }

    private int getLanguageVersion() {
        try {
            // A missing or non-numeric stored value throws and is mapped to 0 by the catch.
            return Integer.valueOf(PreferencesUtils.getString("language_version"));
        } catch (Exception e) {
            return 0;
        }
    }
}
