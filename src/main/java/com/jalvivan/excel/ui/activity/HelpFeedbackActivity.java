/*
 * Collects free-text feedback and sends it through the presenter. The submit click trims the text,
 * wraps it in a FeedBackBean and calls feedBack. The presenter answers through httpCallback or
 * httpError. A successful answer closes the screen; a failed one shows the server's message and
 * leaves the text in place for another try.
 */
package com.jalvivan.excel.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpActivity;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.FeedBackBean;
import com.jalvivan.excel.ui.activity.contract.HelpFeedbackContract;
import com.jalvivan.excel.ui.activity.presenter.HelpFeedbackPresenter;
import com.jalvivan.excel.utils.TitleBarUtils;
import com.jalvivan.excel.utils.ToastUtils;

/**
 * 帮助与反馈：输入反馈内容并提交
 */
public class HelpFeedbackActivity extends BaseMvpActivity<HelpFeedbackPresenter> implements HelpFeedbackContract.View {

    /**
     * Read on each submit click, so the text sent is whatever is typed at the moment of the tap.
     */
    private EditText et_feedback;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.help_feedback_activity;
    }

    @Override
    protected void initViewAndData() {
        TitleBarUtils utils = new TitleBarUtils(this);
        utils.setMiddleTitleText("帮助与反馈");
        utils.setLeftImageRes(R.mipmap.btn_return);
        utils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_feedback = findViewById(R.id.et_feedback);
        TextView tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means text made only of spaces or line breaks counts as empty; for
                // example "  " trims to length 0.
                String content = et_feedback.getText().toString().trim();
                // Empty text is refused here and never sent.
                if (content.length() == 0) {
                    ToastUtils.shortShowStr(HelpFeedbackActivity.this, "请输入反馈内容");
                    return;
                }
                FeedBackBean bean = new FeedBackBean();
                bean.setParam(new FeedBackBean.FeedBackInfo(content));
                mPresenter.feedBack(bean);
            }
        });
    }

    @Override
    public void httpCallback(BaseResponse data) {
        if (data.isSuccess()) {
            ToastUtils.shortShowStr(this, "提交成功，感谢您的反馈");
            finish();
        } else {
            ToastUtils.shortShowStr(this, data.getMsg());
        }
    }

    @Override
    public void httpError(String data) {
        // The error text passed in is not shown. Every transport failure gets the same stock
        // message, and the screen stays open.
        ToastUtils.shortShowStr(this, getResources().getString(R.string.erro));
    }
}
