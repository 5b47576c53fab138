package com.jalvivan.excel.bean;

/**
 * EventBus event posted when WeChat reports a pay result; true means paid.
 */
public class WxPayMessageBean {

    private boolean wxPay;

    public WxPayMessageBean(boolean wxPay) {
        this.wxPay = wxPay;
    }

    public boolean isWxPay() {
        return wxPay;
    }
}
