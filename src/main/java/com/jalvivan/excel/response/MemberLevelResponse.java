/*
 * Data holder for the membership plans. fastjson builds one MemberLevelInfo for each element of
 * the array through the setters.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;
import java.util.List;

/**
 * Reply of member-level/list: the membership plans with prices in fen.
 */
public class MemberLevelResponse extends BaseResponse {

    /**
     * Null when the reply has no list key.
     */
    private List<MemberLevelInfo> list;

    public List<MemberLevelInfo> getList() {
        return list;
    }

    public void setList(List<MemberLevelInfo> list) {
        this.list = list;
    }

    public static class MemberLevelInfo {

        private String code;
        /**
         * Both price fields are ints and read 0 when missing, so an absent price cannot be told
         * apart from a real 0. Example: price 990 against originalPrice 1990 reads as 9.90 against
         * 19.90.
         */
        private int originalPrice;
        private int price;
        /**
         * String id kept exactly as sent.
         */
        private String goodId;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }
    }
}
