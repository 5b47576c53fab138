/*
 * RxJava observer that shows a modal loading dialog while a request runs and closes it when the
 * stream completes or fails, on top of BaseObserver's error routing. The dialog is built in
 * onSubscribe and dismissed in onComplete or onError, and these methods share the alertDialog
 * field. All three skip the same four screen types, so those screens never get a dialog to
 * dismiss. On an HTTP 503 error the observer also opens ServerDownActivity from the same context.
 */
package com.jalvivan.excel.http;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.activity.LoginActivity;
import com.jalvivan.excel.ui.activity.MyCollectionActivity;
import com.jalvivan.excel.ui.activity.MyShareActivity;
import com.jalvivan.excel.ui.activity.ServerDownActivity;
import com.jalvivan.excel.ui.activity.SplashActivity;

import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

public abstract class DefaultObserver<T> extends BaseObserver<T> {

    /**
     * Null until dialogShow runs; each dialogShow call replaces it, so onComplete and onError can
     * only dismiss the latest dialog.
     */
    public AlertDialog alertDialog;
    private Context mContext;

    public DefaultObserver(Context context) {
        super();
        mContext = context;
    }

    /**
     * Takes the fragment's host activity, so the fragment must be attached when this observer is
     * built, or mContext is null.
     */
    public DefaultObserver(Fragment context) {
        super();
        mContext = context.getActivity();
    }

    /**
     * Inflates dialog_common into an AlertDialog styled with loading_dialog_style and shows it at
     * once.
     */
    public void dialogShow() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_common, null);
        alertDialog = new AlertDialog.Builder(mContext, R.style.loading_dialog_style).setView(v).create();
        alertDialog.show();
    }

    // The login, collection, share and splash screens show no loading dialog
    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);

        if (!d.isDisposed()) {
            if (mContext instanceof LoginActivity || mContext instanceof MyCollectionActivity ||
                    mContext instanceof MyShareActivity || mContext instanceof SplashActivity) {

            } else {
                dialogShow();
            }
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (mContext instanceof LoginActivity || mContext instanceof MyCollectionActivity ||
                mContext instanceof MyShareActivity || mContext instanceof SplashActivity) {

        } else {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // super.onError runs onFailure before the dialog is dismissed or ServerDownActivity is
        // started.
        super.onError(e);
        if (mContext instanceof LoginActivity || mContext instanceof MyCollectionActivity ||
                mContext instanceof MyShareActivity || mContext instanceof SplashActivity) {

        } else {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
        // 503: the server is down for maintenance
        if (e instanceof HttpException && ((HttpException) e).code() == 503) {
            mContext.startActivity(new Intent(mContext, ServerDownActivity.class));
        }
    }
}
