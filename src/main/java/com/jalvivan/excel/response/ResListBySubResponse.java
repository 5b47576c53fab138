/*
 * Data holder for the home page's article list. fastjson builds one ResListBySubInfo for each
 * array element through the setters, and every field stays a string.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;
import java.util.List;

/**
 * Reply of course/free/list for the home page's articles.
 */
public class ResListBySubResponse extends BaseResponse {

    /**
     * Null when the reply lacks a list key; an empty array gives an empty list.
     */
    private List<ResListBySubInfo> list;

    public List<ResListBySubInfo> getList() {
        return list;
    }

    public void setList(List<ResListBySubInfo> list) {
        this.list = list;
    }

    public static class ResListBySubInfo {

        private String id;
        private String name;
        /**
         * Null when absent, so any image loading must cope with a missing address.
         */
        private String coverImgUrl;
        /**
         * Raw string; it is not parsed into a date here.
         */
        private String createTime;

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

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
