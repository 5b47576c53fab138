/*
 * Request body for creating a payment order. The outer object wraps a single param holding the
 * order text, channel, currency, receiving account, total amount and a list of goods, each a
 * product code with its own amount. All values are set through plain setters, and nothing here
 * checks them.
 */
package com.jalvivan.excel.bean;

import java.util.List;

/**
 * Request body of order/: one order for a membership plan.
 */
public class AddPayOrderBean {

    /**
     * Null until setParam is called, in which case the body carries no order.
     */
    private AddPayOrderInfo param;

    public AddPayOrderInfo getParam() {
        return param;
    }

    public void setParam(AddPayOrderInfo param) {
        this.param = param;
    }

    public static class AddPayOrderInfo {

        private String subject;
        private String body;
        private String channel;
        /**
         * Stays null unless set; no default list is created, and the caller's list is kept as
         * given rather than copied.
         */
        private List<GoodsListInfo> goodsList;
        private String currencyType;
        private String recAccount;
        /**
         * A whole number that defaults to 0 when unset; fractional values cannot be expressed.
         */
        private int amount;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public List<GoodsListInfo> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListInfo> goodsList) {
            this.goodsList = goodsList;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public String getRecAccount() {
            return recAccount;
        }

        public void setRecAccount(String recAccount) {
            this.recAccount = recAccount;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    /**
     * One line of the order; the no-argument constructor lets the class be built without values
     * and filled by setters.
     */
    public static class GoodsListInfo {

        private String prodCode;
        /**
         * Kept apart from the order's total amount; nothing here checks that the line amounts add
         * up to it.
         */
        private int amount;

        public GoodsListInfo() {
        }

        /**
         * Arguments in the order (prodCode, amount).
         */
        public GoodsListInfo(String prodCode, int amount) {
            this.prodCode = prodCode;
            this.amount = amount;
        }

        public String getProdCode() {
            return prodCode;
        }

        public void setProdCode(String prodCode) {
            this.prodCode = prodCode;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
