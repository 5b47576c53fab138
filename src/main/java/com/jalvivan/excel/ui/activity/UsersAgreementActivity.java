/*
 * Shows the page at the "url" extra in a WebView with JavaScript enabled, under a fixed
 * user-agreement title, using the same layout as UserAgreementActivity. Unlike that screen, its
 * close icon only finishes, which returns to whichever activity started it.
 */
package com.jalvivan.excel.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.jalvivan.excel.R;

public class UsersAgreementActivity extends AppCompatActivity {
    private TextView title;
    private ImageView tvqx;
    private WebView urlWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);

        title = findViewById(R.id.tv_title);
        title.setText("用户协议");


        userAgree();
        onclick();

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }
    private void userAgree(){
        urlWebView=findViewById(R.id.webView);
        WebSettings webSettings = urlWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("url");
        // Returning false lets the WebView load each tapped link itself rather than passing it to
        // a browser.
        urlWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        urlWebView.loadUrl(url);

    }
    private void onclick(){
        tvqx = findViewById(R.id.tv_qx);
        tvqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No intent is started here, so closing behaves like the system back key.
                finish();

            }
        });
    }
}
