/*
 * Request body that records one viewing: resource id, time spent and resource type, wrapped under
 * param.
 */
package com.jalvivan.excel.bean;

/**
 * Request body of history/: one view of a resource and its learning time.
 */
public class LearningTimeBean {

    private LearningTimeInfo param;

    public LearningTimeInfo getParam() {
        return param;
    }

    public void setParam(LearningTimeInfo param) {
        this.param = param;
    }

    public static class LearningTimeInfo {

        private String resId;
        /**
         * Time spent as an int; the unit is not fixed here, so sender and server must agree on it.
         */
        private int resTime;
        private int resType;

        public LearningTimeInfo() {
        }

        /**
         * Argument order is (resId, resTime, resType). The two trailing ints share a type, so
         * swapping them compiles and sends the time as the type.
         */
        public LearningTimeInfo(String resId, int resTime, int resType) {
            this.resId = resId;
            this.resTime = resTime;
            this.resType = resType;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public int getResTime() {
            return resTime;
        }

        public void setResTime(int resTime) {
            this.resTime = resTime;
        }

        public int getResType() {
            return resType;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }
    }
}
