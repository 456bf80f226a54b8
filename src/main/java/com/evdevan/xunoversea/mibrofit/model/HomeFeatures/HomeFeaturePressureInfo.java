package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 血压部分
 */
public class HomeFeaturePressureInfo {

    private int nearAvgSystolicPressure;
    private int nearAvgDiastolicPressure;
    private List<ListBean> list;

    /**
     * The latest pressure as shown, systolic over diastolic in mmHg, e.g. "120/80".
     */
    public String getNearPressure() {
        return nearAvgSystolicPressure + "/" + nearAvgDiastolicPressure;
    }

    /**
     * For a week the server gives Sunday as X "0"; it becomes "7" so the week runs 1..7.
     */
    public void convertWeekData(String type) {
        if (!"week".equals(type)) {
            return;
        }
        for (ListBean bean : getList()) {
            if ("0".equals(bean.getX())) {
                bean.setX("7");
            }
        }
    }

    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static class ListBean {

        private String X;
        private String Y;

        public String getX() {
            return X;
        }

        public void setX(String X) {
            this.X = X;
        }

        public String getY() {
            return Y;
        }
    }
}
