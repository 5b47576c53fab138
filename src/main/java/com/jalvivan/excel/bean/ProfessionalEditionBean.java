/*
 * Wraps one int ad type under param for the ad list request.
 */
package com.jalvivan.excel.bean;

/**
 * Request body of app-ad/list: ads of one type (0 banner, 1 professional, 2 related apps).
 */
public class ProfessionalEditionBean {

    private ProfessionalEditionInfo param;

    public ProfessionalEditionInfo getParam() {
        return param;
    }

    public void setParam(ProfessionalEditionInfo param) {
        this.param = param;
    }

    public static class ProfessionalEditionInfo {

        /**
         * Defaults to 0, so an info built with the empty constructor asks for type 0 ads.
         */
        private int type;

        public ProfessionalEditionInfo() {
        }

        public ProfessionalEditionInfo(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
