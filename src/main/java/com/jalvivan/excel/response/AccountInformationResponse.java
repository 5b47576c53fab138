/*
 * Data holder that fastjson fills through the setters. The shared reply fields come from
 * BaseResponse, and the account details sit in the nested result object.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;

/**
 * Reply of user/me/: the signed-in user's id, member level and due time.
 */
public class AccountInformationResponse extends BaseResponse {

    /**
     * Null when the reply has no result key, so it must be checked before any nested getter is
     * called.
     */
    private AccountInformationInfo result;

    public AccountInformationInfo getResult() {
        return result;
    }

    public void setResult(AccountInformationInfo result) {
        this.result = result;
    }

    public static class AccountInformationInfo {

        private String id;
        private String level;
        /**
         * Kept as the raw string the server sends; no date parsing happens here.
         */
        private String dueTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDueTime() {
            return dueTime;
        }

        public void setDueTime(String dueTime) {
            this.dueTime = dueTime;
        }
    }
}
