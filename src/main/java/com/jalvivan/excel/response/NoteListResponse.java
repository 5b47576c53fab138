/*
 * Data holder for the user's note list. fastjson builds one NoteListInfo for each array element
 * through the setters, and every field stays a string.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;
import java.util.List;

/**
 * Reply of userNote/list: the user's notes.
 */
public class NoteListResponse extends BaseResponse {

    /**
     * Null when the reply lacks a list key.
     */
    private List<NoteListInfo> list;

    public List<NoteListInfo> getList() {
        return list;
    }

    public void setList(List<NoteListInfo> list) {
        this.list = list;
    }

    public static class NoteListInfo {

        private String id;
        /**
         * A second id, separate from the note's own id.
         */
        private String resId;
        private String name;
        /**
         * Raw server string; this class does no date parsing and no sorting.
         */
        private String lastUpdateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }
    }
}
