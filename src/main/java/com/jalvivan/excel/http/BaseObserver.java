/*
 * RxJava observer base that sends both stream errors and exceptions thrown by a subclass's
 * onSuccess to one onFailure callback, with a message built by RxExceptionUtil.
 */
package com.jalvivan.excel.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    public BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public final void onNext(T response) {
        // A throw from onSuccess is caught here and reported through onFailure, not through
        // onError.
        try {
            onSuccess(response);
        } catch (Exception e) {
            onFailure(e, RxExceptionUtil.exceptionHandler(e));
        }
    }

    public abstract void onSuccess(T response);

    @Override
    public void onError(Throwable e) {
        onFailure(e, RxExceptionUtil.exceptionHandler(e));
    }

    @Override
    public void onComplete() {

    }

    public abstract void onFailure(Throwable e, String errorMsg);
}
