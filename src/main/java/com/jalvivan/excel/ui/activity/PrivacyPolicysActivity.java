/*
 * A standalone activity that shows privacy policy guidance. It sets the title, fetches a
 * PrivacyBean through ApiService.getPrivacyHt with a fixed argument, and loads one HTML variant
 * into the WebView. The variant is picked by the same RomUtil chain as PriceysActivity. Unlike
 * that screen, it uses other view ids, sets dark status-bar and navigation-bar icons through
 * ImmersionBar, and its close button opens SplashActivity.
 */
package com.jalvivan.excel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jalvivan.excel.R;
import com.jalvivan.excel.bean.PrivacyBean;
import com.jalvivan.excel.http.RetrofitUtils;
import com.jalvivan.excel.http.RxSchedulers;
import com.jalvivan.excel.service.ApiService;
import com.jalvivan.excel.utils.RomUtil;
import com.jalvivan.excel.utils.ToastUtils;

import io.reactivex.functions.Consumer;

public class PrivacyPolicysActivity extends AppCompatActivity {
    private ImageView tvqx;
    private TextView title;
    private WebView urlWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policys);
        title = findViewById(R.id.tv_title);
        title.setText("隐私政策指引");
        // The request starts before the close button is wired, and the reply fills the WebView
        // whenever it arrives.
        loadPrivacy();
        onclick();
        // Runs after setContentView so the dark status-bar font and navigation icons apply to this
        // window.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).init();

    }






    private void loadPrivacy() {
        RetrofitUtils.getInstance().create(ApiService.class).getPrivacyHt("YOUR_WECHAT_APP_ID").compose(RxSchedulers.io_main()).subscribe(new Consumer<PrivacyBean>() {
            @Override
            public void accept(PrivacyBean bean) throws Exception {
                Log.e("CrashHandler", "ddddddddddd" + bean);

                // Looked up inside the callback, so the view is found only once data is there to
                // load.
                urlWebView = findViewById(R.id.webView);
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

    private void onclick() {
        tvqx = findViewById(R.id.tv_qx);

        tvqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SplashActivity is started before finish, so this screen leaves the back stack
                // and Back from the splash does not return here.
                Intent intent = new Intent(PrivacyPolicysActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }


}
