/*
 * Data holder for the recommended course list. fastjson creates one ResListResponseInfo for each
 * array element through the setters.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;
import java.util.List;

/**
 * Reply of course/free/list for the home page's recommended courses.
 */
public class ResVideoListResponse extends BaseResponse {

    /**
     * Null when the reply has no list key.
     */
    private List<ResListResponseInfo> list;

    public List<ResListResponseInfo> getList() {
        return list;
    }

    public void setList(List<ResListResponseInfo> list) {
        this.list = list;
    }

    public static class ResListResponseInfo {

        private String id;
        /**
         * Id of the parent entry, held as a string.
         */
        private String parentId;
        /**
         * Kept as sent. This class does not sort by it, so the list keeps the array order of the
         * reply.
         */
        private int orderNo;
        private String name;
        /**
         * Null when the key is missing.
         */
        private String coverImgUrl;
        /**
         * An int that stays 0 when the key is missing, which reads the same as a real zero.
         */
        private int starTimes;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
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

        public int getStarTimes() {
            return starTimes;
        }

        public void setStarTimes(int starTimes) {
            this.starTimes = starTimes;
        }
    }
}
