/*
 * Maps a free-form language or locale code to one short language code. It lowercases the input,
 * tests for substrings in a fixed order and falls back to "en".
 */
package com.evdevan.xunoversea.mibrofit.util;

import leo.work.support.Support.Common.LogUtil;

public class LocaleUtil {

    /**
     * 根据语言代码解析语言
     * 语言代码，语言（地区）
     * en            --英语
     * en-us，en_US	-- 美国
     * en-uk，en_UK --英国
     * zh，zh_CN，zh-CN，zh-Hans --中文（中国）
     * zh_TW，zh-TW          --中文（台湾）
     * fr                    --法语
     * it                    --意大利语
     * de                    --德语
     * es                    --西班牙语
     * ja                    --日语
     * ko                    --韩语
     * ru                    --俄语
     * pt                    --葡萄牙语
     */
    public static String decode(String locale) {
        LogUtil.e("dev0624", "locale = " + locale);
        // A null locale throws NullPointerException here. Lowercasing lets "zh_CN" and "ZH-cn"
        // match the same tests.
        String temlocale = locale.toLowerCase();
        String result;
        // Checks run top to bottom and the first substring match wins, so the order settles
        // overlaps. Any code containing "cn" becomes "zh". "en_US" becomes "en" only because no
        // earlier pair such as "tr", "it" or "in" occurs in "en_us".
        if (temlocale.equals("zh") || temlocale.contains("cn") || temlocale.contains("zh-cn") || temlocale.contains("zh_cn") || temlocale.contains("zh-hans")) {
            result = "zh";
        } else if (temlocale.contains("zh-tw")) {
            result = "zh-tw";
        } else if(temlocale.contains("tr")){
            result = "tr";
        }else if(temlocale.contains("th")){
            result = "th";
        }else if(temlocale.contains("ru")){
            result = "ru";
        }else if(temlocale.contains("pt")){
            result = "pt";
        }else if(temlocale.contains("pl")){
            result = "pl";
        }else if(temlocale.contains("ms")){
            result = "ms";
        }else if(temlocale.contains("ko")){
            result = "ko";
        }else if(temlocale.contains("ja")){
            result = "ja";
        }else if(temlocale.contains("it")){
            result = "it";
        }else if(temlocale.contains("id")){
            result = "id";
        }else if(temlocale.contains("in")){
            result = "in";
        }else if(temlocale.contains("fr")){
            result = "fr";
        }else if(temlocale.contains("es")){
            result = "es";
        }else if(temlocale.contains("en")){
            result = "en";
        }else if(temlocale.contains("el")){
            result = "el";
        }else if(temlocale.contains("de")){
            result = "de";
        }else if(temlocale.contains("ar")){
            result = "ar";
        }else if(temlocale.contains("vi")){
            result = "vi";
        }else if(temlocale.contains("fa")){
            result = "fa";
        }else if(temlocale.contains("hi")){
            result = "hi";
        }else {
            // Reached when no listed substring occurs, as with an empty string, so unrecognised
            // codes read as English.
            result = "en";
        }
        return result;
    }
}
