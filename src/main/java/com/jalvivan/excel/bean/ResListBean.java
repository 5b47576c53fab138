/*
 * Wraps one int resource type under param for the free resource list.
 */
package com.jalvivan.excel.bean;

/**
 * Request body of course/free/list: free resources of one resType (1 article, 0 video).
 */
public class ResListBean {

    private ResListInfo param;

    public ResListInfo getParam() {
        return param;
    }

    public void setParam(ResListInfo param) {
        this.param = param;
    }

    public static class ResListInfo {

        /**
         * Defaults to 0, so an info built with the empty constructor asks for resType 0.
         */
        private int resType;

        public ResListInfo() {
        }

        public ResListInfo(int resType) {
            this.resType = resType;
        }

        public int getResType() {
            return resType;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }
    }
}
