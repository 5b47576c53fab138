/*
 * Shows a privacy text in a WebView. onCreate sets the layout, makes the close image finish the
 * screen, and fetches a PrivacyBean through ApiService.getPrivacy composed with
 * RxSchedulers.io_main(). The reply carries several HTML variants, and one is chosen by a chain of
 * RomUtil checks. The presenter hooks and contract callbacks have empty bodies, so all work
 * happens in onCreate and loadPrivacy.
 */
package com.jalvivan.excel.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpActivity;
import com.jalvivan.excel.bean.PrivacyBean;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.ui.activity.contract.PricesContract;
import com.jalvivan.excel.ui.activity.presenter.PricesPresenter;
import com.jalvivan.excel.utils.RomUtil;
import com.jalvivan.excel.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class PriceysActivity  extends BaseMvpActivity<PricesPresenter> implements PricesContract.View {
    private ImageView imageView;
    private WebView urlWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_priceys;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout directly, using the same id that getLayout returns.
        setContentView(R.layout.activity_priceys);

        imageView = findViewById(R.id.tv_qx);

        imageView.setOnClickListener(v -> finish());
        loadPrivacy();
    }

    private void loadPrivacy() {
        RetrofitUtils.getInstance().create(ApiService.class).getPrivacy().compose(RxSchedulers.io_main()).subscribe(new Consumer<PrivacyBean>() {
            @Override
            public void accept(PrivacyBean bean) throws Exception {

                Log.e("CrashHandler", "ddddddddddd" + bean);

                // The WebView is looked up only when the reply arrives, and JavaScript is enabled
                // before any HTML is loaded.
                urlWebView = findViewById(R.id.urlView_s);
                urlWebView.getSettings().setJavaScriptEnabled(true);
                //WebView 加载web资源
                if (RomUtil.isVivo()){
                    urlWebView.loadDataWithBaseURL(null, bean.getResult().getVivo(), "text/html", "UTF-8",null);
                }else  if (RomUtil.isEmui()){
                    urlWebView.loadDataWithBaseURL(null, bean.getResult().getHuawei(), "text/html", "UTF-8",null);

                }  else  if (RomUtil.isOppo()){
                    urlWebView.loadDataWithBaseURL(null, bean.getResult().getOppo(), "text/html", "UTF-8",null);
                }  else  if (RomUtil.isMiui()){
                    urlWebView.loadDataWithBaseURL(null, bean.getResult().getMillet(), "text/html", "UTF-8",null);
                }   else  if (!RomUtil.isSamsung()){
                    urlWebView.loadDataWithBaseURL(null, bean.getResult().getTencent(), "text/html", "UTF-8",null);
                }   else {
                    urlWebView.loadDataWithBaseURL(null, bean.getResult().getSamsung(), "text/html", "UTF-8",null);
                }
            }
        }, throwable -> ToastUtils.shortShowStr(this, getResources().getString(R.string.erro)));
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initViewAndData() {

    }
    @Override
    public void httpCallback(PrivacyBean userAgreementResult) {
    }

    @Override
    public void httpError(String str) {

    }

}
