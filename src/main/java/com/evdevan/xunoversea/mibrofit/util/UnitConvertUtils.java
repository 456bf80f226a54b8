package com.evdevan.xunoversea.mibrofit.util;

import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;

/**
 * The user's unit: 1 metric, 2 imperial. The converters return the value unchanged for metric,
 * because every caller pairs the result with the label getUnit() chooses.
 */
public class UnitConvertUtils {

    private static UnitConvertUtils instance;

    public static synchronized UnitConvertUtils getInstance() {
        if (instance == null) {
            instance = new UnitConvertUtils();
        }
        return instance;
    }

    /**
     * 1 when nobody is logged in
     */
    public int getUnit() {
        UserModel user = UserDao.getUser();
        return user != null && user.getUnit() == 2 ? 2 : 1;
    }

    public float Km2Mile(float km) {
        return getUnit() == 2 ? km * 0.621371f : km;
    }

    public float Kilo2Lb(float kg) {
        return getUnit() == 2 ? kg * 2.204623f : kg;
    }
}
