/*
 * Response body for the user/login call: BaseResponse fields plus two strings, android and result,
 * with plain getters and setters.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;

public class LoginResponse extends BaseResponse {

    private String android;
    private String result;

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
