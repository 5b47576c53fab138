/*
 * Data holder for banner entries. fastjson fills the list and each entry through the setters, in
 * the order of the reply's JSON array.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;
import java.util.List;

/**
 * Reply of app-ad/list for the home banner.
 */
public class BannerListResponse extends BaseResponse {

    /**
     * Null if the reply has no list key, and an empty list if the array is empty.
     */
    private List<BannerListInfo> list;

    public List<BannerListInfo> getList() {
        return list;
    }

    public void setList(List<BannerListInfo> list) {
        this.list = list;
    }

    public static class BannerListInfo {

        private String bgUrl;
        /**
         * An int that stays 0 when the key is absent; nothing here limits which values may appear.
         */
        private int type;
        private String content;

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
