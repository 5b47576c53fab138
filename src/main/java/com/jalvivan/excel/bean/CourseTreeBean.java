/*
 * Paged request body for the course tree: page number and size sit next to param, which filters by
 * resource type and tree level. All values are ints, so any that are left unset are sent as 0
 * rather than left out.
 */
package com.jalvivan.excel.bean;

/**
 * Request body of course/list for a paged part of the course tree.
 */
public class CourseTreeBean {

    /**
     * Page index as the server expects it; no base of 0 or 1 is enforced here.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Null unless set, in which case the body has no type or level filter.
     */
    private CourseTreeInfo param;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public CourseTreeInfo getParam() {
        return param;
    }

    public void setParam(CourseTreeInfo param) {
        this.param = param;
    }

    public static class CourseTreeInfo {

        private int resType;
        private int level;

        public int getResType() {
            return resType;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
