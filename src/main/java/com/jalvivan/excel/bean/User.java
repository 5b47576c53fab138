/*
 * Wraps the login data under param; the body has no login data until setParam is called.
 */
package com.jalvivan.excel.bean;

/**
 * Request body of user/login.
 */
public class User {

    private UserInfo param;

    public UserInfo getParam() {
        return param;
    }

    public void setParam(UserInfo param) {
        this.param = param;
    }
}
