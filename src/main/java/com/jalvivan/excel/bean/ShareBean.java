/*
 * Wraps the id of a shared resource under param.
 */
package com.jalvivan.excel.bean;

/**
 * Request body of share/: records a share of one resource.
 */
public class ShareBean {

    private ShareInfo param;

    public ShareInfo getParam() {
        return param;
    }

    public void setParam(ShareInfo param) {
        this.param = param;
    }

    public static class ShareInfo {

        private String resId;

        public ShareInfo() {
        }

        /**
         * A null or empty id is accepted without any check.
         */
        public ShareInfo(String resId) {
            this.resId = resId;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }
    }
}
