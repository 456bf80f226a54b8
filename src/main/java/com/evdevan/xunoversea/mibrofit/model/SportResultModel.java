/*
 * Holds one point of the sport detail chart, with both coordinates kept as text.
 */
package com.evdevan.xunoversea.mibrofit.model;

/**
 * 运动详情 (/movement/auth/movementDesc).
 */
public class SportResultModel {

    public static class ChartBean {

        private String X;
        private String Y;

        /**
         * Parses Y on every call; a null or non-numeric Y throws.
         */
        public float getFloatY() {
            return Float.parseFloat(Y);
        }

        public String getX() {
            return X;
        }

        public String getY() {
            return Y;
        }
    }
}
