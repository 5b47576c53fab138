/*
 * Shows a fixed maintenance notice. The screen's layout is loaded, the tv_dl view is hidden, and
 * tv_context gets a message that the system is being upgraded and to try again later. The title
 * bar's back icon only finishes the activity.
 */
package com.jalvivan.excel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseActivity;
import com.jalvivan.excel.utils.TitleBarUtils;

public class ServerDownActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.server_down_activity);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever activity launched this one; nothing else is done
                // here.
                finish();
            }
        });
        TextView tv_dl = findViewById(R.id.tv_dl);
        TextView tv_context = findViewById(R.id.tv_context);
        tv_dl.setVisibility(View.GONE);
        tv_context.setText("系统正在升级维护，请稍后再试！");
    }
}
