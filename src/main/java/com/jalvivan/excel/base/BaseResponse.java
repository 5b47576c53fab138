package com.jalvivan.excel.base;

/**
 * Common reply envelope: code "0" means success, any other code is a failure described by msg.
 */
public class BaseResponse {

    private String code;
    private String msg;

    public BaseResponse() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
