/*
 * Data holder for chapter and article lists. fastjson builds one VideoCourseBean for each array
 * element through the setters, and each bean adds a boolean flag with its own setter.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;
import java.util.List;

/**
 * Reply of course/list for chapters and articles.
 */
public class VideoCourseResponse extends BaseResponse {

    /**
     * Null when the reply has no list key.
     */
    private List<VideoCourseBean> list;

    public List<VideoCourseBean> getList() {
        return list;
    }

    public void setList(List<VideoCourseBean> list) {
        this.list = list;
    }

    public static class VideoCourseBean {

        private String id;
        private String name;
        /**
         * Description string, or null when the key is missing.
         */
        private String stDesc;
        private String coverImgUrl;
        /**
         * The view and star counts are ints and read 0 when their keys are missing.
         */
        private int viewTimes;
        private int starTimes;
        /**
         * Raw string; it is not parsed into a date here.
         */
        private String createTime;
        /**
         * Starts as false; setSelcet lets whoever holds the bean change it after parsing.
         */
        private boolean selcet;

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

        public String getStDesc() {
            return stDesc;
        }

        public void setStDesc(String stDesc) {
            this.stDesc = stDesc;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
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

        public boolean isSelcet() {
            return selcet;
        }

        public void setSelcet(boolean selcet) {
            this.selcet = selcet;
        }
    }
}
