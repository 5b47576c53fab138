/*
 * Shows a "not logged in" message with a login button. tv_dl is made visible, labelled, and set to
 * open LoginActivity and close this screen, while the title-bar back arrow only closes it.
 */
package com.jalvivan.excel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseActivity;
import com.jalvivan.excel.utils.TitleBarUtils;

public class NotLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.not_login_activity);


        ImageView img_w = findViewById(R.id.img_w);
        TextView tv_context = findViewById(R.id.tv_context);
        TextView tv_dl = findViewById(R.id.tv_dl);
        tv_dl.setVisibility(View.VISIBLE);

        TitleBarUtils utils = new TitleBarUtils(this);
        utils.setLeftImageRes(R.mipmap.btn_return);
        utils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_context.setText("未登录请先登录");
        tv_dl.setText("登录");
        tv_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotLoginActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing here takes this screen off the back stack, so leaving the login screen
                // does not return to it.
                finish();
            }
        });
    }
}
