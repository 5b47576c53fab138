/*
 * Holds the current view between attachView and detachView; after detach mView is null, so callers
 * must check it before use.
 */
package com.jalvivan.excel.base;

/**
 * MVP 中 Presenter 基类，持有 View
 */
public class BaseMvpPresenter<V extends BaseMvpCallback> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
