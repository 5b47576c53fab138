/*
 * Wraps the new note text under param; the note's id goes in the request path, not in this body.
 */
package com.jalvivan.excel.bean;

/**
 * Request body of the note update (PUT userNote/user/{id}).
 */
public class UpNoteBean {

    private UpNoteInfo param;

    public UpNoteInfo getParam() {
        return param;
    }

    public void setParam(UpNoteInfo param) {
        this.param = param;
    }

    public static class UpNoteInfo {

        private String content;

        public UpNoteInfo() {
        }

        /**
         * The content is sent as given, with no length or empty check.
         */
        public UpNoteInfo(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
