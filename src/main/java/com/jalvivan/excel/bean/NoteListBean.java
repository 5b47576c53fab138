/*
 * Paged list request: page number and size, plus param holding a resource type filter. The ints
 * default to 0 when unset.
 */
package com.jalvivan.excel.bean;

/**
 * Paged request body of the note, share, star and history lists.
 */
public class NoteListBean {

    private int pageNum;
    private int pageSize;
    /**
     * Null unless setParam is called, in which case no type filter is sent.
     */
    private NoteListInfo param;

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

    public NoteListInfo getParam() {
        return param;
    }

    public void setParam(NoteListInfo param) {
        this.param = param;
    }

    public static class NoteListInfo {

        private int resType;

        public int getResType() {
            return resType;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }
    }
}
