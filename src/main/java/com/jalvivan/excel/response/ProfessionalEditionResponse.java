/*
 * Data holder for the professional edition entries. fastjson fills the list and the two strings of
 * each entry through the setters.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;
import java.util.List;

/**
 * Reply of app-ad/list for the professional edition entry.
 */
public class ProfessionalEditionResponse extends BaseResponse {

    /**
     * Null when the reply has no list key.
     */
    private List<ProfessionalResponse> list;

    public List<ProfessionalResponse> getList() {
        return list;
    }

    public void setList(List<ProfessionalResponse> list) {
        this.list = list;
    }

    public static class ProfessionalResponse {

        /**
         * Raw string; this class gives it no structure.
         */
        private String content;
        private String bgUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }
    }
}
