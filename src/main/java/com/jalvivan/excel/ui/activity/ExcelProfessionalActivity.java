/*
 * Introduces the professional edition. The presenter is injected through the activity component
 * and the layout comes from getLayout. initViewAndData reads the two intent extras, builds the
 * title bar and wires the download button. A tap on that button passes both stored extras to
 * CommUtils.launchAppDetail.
 */
package com.jalvivan.excel.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpActivity;
import com.jalvivan.excel.ui.activity.contract.ExcelProfessionalContract;
import com.jalvivan.excel.ui.activity.presenter.ExcelProfessionalPresenter;
import com.jalvivan.excel.utils.CommUtils;
import com.jalvivan.excel.utils.TitleBarUtils;

/**
 * 专业版介绍：按钮打开应用市场里专业版的详情页。
 * Extras: "professional" (the professional app's package) and "pkgName" (the market's package).
 */
public class ExcelProfessionalActivity extends BaseMvpActivity<ExcelProfessionalPresenter> implements ExcelProfessionalContract.View {

    /**
     * Both extras are set from the intent in initViewAndData and are null if the intent did not
     * supply them.
     */
    private String professional;
    private String pkgName;

    @Override
    protected void initInject() {
        // Fills the presenter through Dagger, so this must run before the presenter is used.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.excel_professional_activity;
    }

    @Override
    protected void initViewAndData() {
        professional = getIntent().getStringExtra("professional");
        pkgName = getIntent().getStringExtra("pkgName");
        TitleBarUtils utils = new TitleBarUtils(this);
        utils.setMiddleTitleText("Excel专业版");
        utils.setLeftImageRes(R.mipmap.btn_return);
        utils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_download = findViewById(R.id.tv_download);
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at tap time, so this uses whatever initViewAndData stored; a
                // missing extra arrives here as null.
                CommUtils.launchAppDetail(ExcelProfessionalActivity.this, professional, pkgName);
            }
        });
    }

    @Override
    public void httpCallback(String data) {

    }

    @Override
    public void httpError(String data) {

    }
}
