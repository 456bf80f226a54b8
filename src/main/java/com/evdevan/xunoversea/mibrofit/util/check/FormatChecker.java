/*
 * Static format checks for phone numbers, email addresses and passwords, each returning a boolean
 * instead of throwing on a badly formatted value.
 */
package com.evdevan.xunoversea.mibrofit.util.check;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class FormatChecker {


    //正则表达式：验证手机号
    public static boolean checkPhone(String phone,int min) {
        Pattern p = Pattern.compile("^(\\+)?\\d{2,18}$");
        // The regex allows up to 18 digits after an optional plus, so a plus-prefixed number can
        // reach 19 characters. The length test rejects that case and also applies the caller's
        // minimum; e.g. min = 5 rejects "1234".
        return p.matcher(phone).matches() && phone.length() <= 18 && phone.length() >= min;
    }

    //验证邮箱
    public static boolean checkEmail(String email) {
        if (TextUtils.isEmpty(email)||email.length() < 3) return false;
        boolean hasEmailCheck = email.contains("@");
        boolean hasNameCheck = email.contains(".");

        // Only checks that an @ and a dot are present, not their order; e.g. "a.b@c" passes.
        if (!hasEmailCheck || !hasNameCheck || email.startsWith("@") || email.endsWith("@") || email.endsWith(".")) {
            return false;
        }
        return true;
    }

    //正则表达式：验证8到16位大小字母和数字
    public static boolean checkPassword(String password) {
        // The lookaheads reject strings that are all digits or all letters, so the password must
        // mix both; "abcd1234" passes, "abcdefgh" fails.
        String regExp = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
        Pattern p = Pattern.compile(regExp);
        return p.matcher(password).matches();
    }
}
