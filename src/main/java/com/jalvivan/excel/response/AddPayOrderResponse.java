/*
 * Data holder for a newly created payment order. fastjson sets the BaseResponse fields, and the
 * nested result through setResult.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;

/**
 * Reply of order/: the new order's id, payer type (ALI/WX) and signed order.
 */
public class AddPayOrderResponse extends BaseResponse {

    /**
     * Null when the reply lacks a result key.
     */
    private AddPayOrderInfo result;

    public AddPayOrderInfo getResult() {
        return result;
    }

    public void setResult(AddPayOrderInfo result) {
        this.result = result;
    }

    public static class AddPayOrderInfo {

        /**
         * Held as a raw string; nothing in this class limits it to the known payer values.
         */
        private String payerType;
        private String orderId;
        /**
         * Passed through untouched; this class neither checks nor decodes the signed order.
         */
        private String signOrder;

        public String getPayerType() {
            return payerType;
        }

        public void setPayerType(String payerType) {
            this.payerType = payerType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSignOrder() {
            return signOrder;
        }

        public void setSignOrder(String signOrder) {
            this.signOrder = signOrder;
        }
    }
}
