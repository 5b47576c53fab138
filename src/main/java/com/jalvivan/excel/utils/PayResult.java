/*
 * Extracts the resultStatus entry from a raw payment-result map; the status stays null when the
 * map is null or lacks that key.
 */
package com.jalvivan.excel.utils;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    /**
     * 9000 成功，8000/6004 处理中，4000 失败，5000 重复请求，6001 取消，6002 网络出错
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
