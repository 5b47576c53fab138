/*
 * Request body with one resource id and an action type; the outer class only wraps the info object
 * under param.
 */
package com.jalvivan.excel.bean;

/**
 * Request body of star/: star (type 1) or unstar (type 2) one resource.
 */
public class EnshrineBean {

    private EnshrineInfo param;

    public EnshrineInfo getParam() {
        return param;
    }

    public void setParam(EnshrineInfo param) {
        this.param = param;
    }

    public static class EnshrineInfo {

        private String resId;
        /**
         * Action code as an int, with 1 to star and 2 to unstar. Other values pass unchecked, and
         * an unset type is 0.
         */
        private int type;

        public EnshrineInfo() {
        }

        /**
         * Arguments in the order (resId, type).
         */
        public EnshrineInfo(String resId, int type) {
            this.resId = resId;
            this.type = type;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
