/*
 * Data holder for an order lookup; fastjson sets the nested result through setResult.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;

/**
 * Reply of order/{id}: the order's status ("2"/"3" paid).
 */
public class QueryOrderResponse extends BaseResponse {

    private QueryOrderInfo result;

    public QueryOrderInfo getResult() {
        return result;
    }

    public void setResult(QueryOrderInfo result) {
        this.result = result;
    }

    public static class QueryOrderInfo {

        /**
         * A string, not a number, so any status check must compare text, for example
         * "2".equals(status), rather than ints.
         */
        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
