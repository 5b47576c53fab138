/*
 * Request body for a new note: a name, its text and the id of the resource it belongs to, wrapped
 * under param.
 */
package com.jalvivan.excel.bean;

/**
 * Request body of userNote/: a new note on a resource.
 */
public class SaveNoteBean {

    private SaveNoteInfo param;

    public SaveNoteInfo getParam() {
        return param;
    }

    public void setParam(SaveNoteInfo param) {
        this.param = param;
    }

    public static class SaveNoteInfo {

        private String name;
        private String content;
        private String resId;

        public SaveNoteInfo() {
        }

        /**
         * Argument order is (name, content, resId). All three are strings, so swapped arguments
         * compile and save the wrong values.
         */
        public SaveNoteInfo(String name, String content, String resId) {
            this.name = name;
            this.content = content;
            this.resId = resId;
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

        public String getResId() {
            return resId;
        }

        public void setResId(String resId) {
            this.resId = resId;
        }
    }
}
