/*
 * Data holder for the related apps list; fastjson fills the list and each entry's two strings
 * through the setters.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;
import java.util.List;

/**
 * Reply of app-ad/list for the related apps (resUrl is a JSON string).
 */
public class XgKcListResponse extends BaseResponse {

    private List<XgKcListResponseInfo> list;

    public List<XgKcListResponseInfo> getList() {
        return list;
    }

    public void setList(List<XgKcListResponseInfo> list) {
        this.list = list;
    }

    public static class XgKcListResponseInfo {

        private String bgUrl;
        /**
         * Stays a plain string even though it holds JSON text, so whoever reads it must parse it
         * separately.
         */
        private String resUrl;

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public String getResUrl() {
            return resUrl;
        }

        public void setResUrl(String resUrl) {
            this.resUrl = resUrl;
        }
    }
}
