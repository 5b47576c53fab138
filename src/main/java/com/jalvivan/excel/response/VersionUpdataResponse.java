/*
 * Data holder for the start-up check reply. fastjson sets the nested VersionUpdataInfo through
 * setResult. It sets that object's fields through their setters, or directly for the two public
 * fields.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;

/**
 * Reply of app-v/check: app config, pay and ad codes, splash ad and the newer version if any.
 */
public class VersionUpdataResponse extends BaseResponse {

    /**
     * Null when the reply has no result key.
     */
    private VersionUpdataInfo result;

    public VersionUpdataInfo getResult() {
        return result;
    }

    public void setResult(VersionUpdataInfo result) {
        this.result = result;
    }

    public static class VersionUpdataInfo {

        /**
         * payCode and adversionCode are public and have no getter or setter, so readers use the
         * fields directly.
         */
        public String payCode;
        public String adversionCode;
        /**
         * Kept as a raw string; no parsing happens here.
         */
        private String appConfig;
        private String adType;
        private String adImgUrl;
        private String adResUrl;
        /**
         * Address as sent, or null when the key is absent.
         */
        private String url;
        private String name;
        private String vRemark;
        /**
         * String kept as sent; nothing in this class compares it.
         */
        private String vType;

        public String getAppConfig() {
            return appConfig;
        }

        public void setAppConfig(String appConfig) {
            this.appConfig = appConfig;
        }

        public String getAdType() {
            return adType;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public String getAdImgUrl() {
            return adImgUrl;
        }

        public void setAdImgUrl(String adImgUrl) {
            this.adImgUrl = adImgUrl;
        }

        public String getAdResUrl() {
            return adResUrl;
        }

        public void setAdResUrl(String adResUrl) {
            this.adResUrl = adResUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The accessor names put a lowercase v after get and set, matching the field names vRemark
         * and vType.
         */
        public String getvRemark() {
            return vRemark;
        }

        public void setvRemark(String vRemark) {
            this.vRemark = vRemark;
        }

        public String getvType() {
            return vType;
        }

        public void setvType(String vType) {
            this.vType = vType;
        }
    }
}
