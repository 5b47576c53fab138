package com.jalvivan.excel.base;

/**
 * MVP 中 View 层回调的公共接口
 */
public interface BaseMvpCallback {
}
