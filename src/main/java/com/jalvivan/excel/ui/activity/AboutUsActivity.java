/*
 * Shows the app's details. It sets the layout, builds a title bar whose back image closes the
 * screen, then writes the version label into tv_version.
 */
package com.jalvivan.excel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseActivity;
import com.jalvivan.excel.utils.CommUtils;
import com.jalvivan.excel.utils.TitleBarUtils;

/**
 * 关于我们：应用名称、图标和版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which returns null until this layout is set; tv_version
        // would then fail on setText.
        setContentView(R.layout.about_us_activity);
        TitleBarUtils utils = new TitleBarUtils(this);
        utils.setMiddleTitleText("关于我们");
        utils.setLeftImageRes(R.mipmap.btn_return);
        utils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_version = findViewById(R.id.tv_version);
        // The fixed prefix is joined directly to the string that CommUtils.getVersionName returns
        // for this context.
        tv_version.setText("版本号 v" + CommUtils.getVersionName(this));
    }
}
