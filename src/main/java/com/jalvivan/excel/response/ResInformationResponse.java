/*
 * Data holder for one resource's details. fastjson fills the BaseResponse fields and the nested
 * ResInformationInfo through the setters, and the nested object mixes string fields with two int
 * fields.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;

/**
 * Reply of course-ext/{id}: one resource with the caller's star state and access.
 */
public class ResInformationResponse extends BaseResponse {

    /**
     * Null when the reply has no result key, so it must be checked before any nested getter is
     * called.
     */
    private ResInformationInfo result;

    public ResInformationInfo getResult() {
        return result;
    }

    public void setResult(ResInformationInfo result) {
        this.result = result;
    }

    public static class ResInformationInfo {

        private String id;
        private String name;
        private String detail;
        /**
         * String status kept as sent; nothing here turns it into access rules.
         */
        private String resStatus;
        /**
         * An int that stays 0 when the key is absent, so an absent value and a real 0 read the
         * same.
         */
        private int starType;
        /**
         * An int whose unit this class does not state; it is 0 when missing.
         */
        private int resTime;
        /**
         * Raw content string; no decoding happens here.
         */
        private String resContent;
        /**
         * Image address as sent, or null when the key is missing.
         */
        private String coverImgUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getResStatus() {
            return resStatus;
        }

        public void setResStatus(String resStatus) {
            this.resStatus = resStatus;
        }

        public int getStarType() {
            return starType;
        }

        public void setStarType(int starType) {
            this.starType = starType;
        }

        public int getResTime() {
            return resTime;
        }

        public void setResTime(int resTime) {
            this.resTime = resTime;
        }

        public String getResContent() {
            return resContent;
        }

        public void setResContent(String resContent) {
            this.resContent = resContent;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }
    }
}
