/*
 * Data holder for a single note. fastjson fills the BaseResponse fields, and the nested result
 * through the setters.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;

/**
 * Reply of userNote/resource/{id}: the user's note on that resource, if any.
 */
public class NoteToEditResponse extends BaseResponse {

    /**
     * Null when the reply carries no result key, so it must be checked before getId, getName or
     * getContent is called.
     */
    private NoteToEditBean result;

    public NoteToEditBean getResult() {
        return result;
    }

    public void setResult(NoteToEditBean result) {
        this.result = result;
    }

    public static class NoteToEditBean {

        private String id;
        private String name;
        /**
         * The note body as a raw string; no format is applied here.
         */
        private String content;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
