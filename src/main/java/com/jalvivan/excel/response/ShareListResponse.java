/*
 * Data holder shared by several list replies. fastjson builds one ShareListInfo for each array
 * element, so any field a given reply leaves out stays null, or 0 for the int fields.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;
import java.util.List;

/**
 * Reply of the share, star and history lists.
 */
public class ShareListResponse extends BaseResponse {

    /**
     * Null when the reply has no list key.
     */
    private List<ShareListInfo> list;

    public List<ShareListInfo> getList() {
        return list;
    }

    public void setList(List<ShareListInfo> list) {
        this.list = list;
    }

    public static class ShareListInfo {

        private String id;
        /**
         * Id of the parent entry, held as a string.
         */
        private String parentId;
        /**
         * Kept as sent; the list order is the array order, not this value.
         */
        private int orderNo;
        private String name;
        /**
         * Description string, or null when the key is missing.
         */
        private String stDesc;
        /**
         * The view and star counts are ints and are 0 when their keys are missing, the same as a
         * real zero.
         */
        private int viewTimes;
        private int starTimes;
        /**
         * Raw string; it is not parsed into a date here.
         */
        private String createTime;
        private String coverImgUrl;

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

        public String getStDesc() {
            return stDesc;
        }

        public void setStDesc(String stDesc) {
            this.stDesc = stDesc;
        }

        public int getViewTimes() {
            return viewTimes;
        }

        public void setViewTimes(int viewTimes) {
            this.viewTimes = viewTimes;
        }

        public int getStarTimes() {
            return starTimes;
        }

        public void setStarTimes(int starTimes) {
            this.starTimes = starTimes;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }
    }
}
