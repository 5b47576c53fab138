/*
 * Creates or updates the note for one resource. On start it asks the presenter whether a note
 * already exists for resId. If the reply holds one, it fills the title and content and switches
 * Save from create to update. Save sends either upNote with oldId and the content, or saveNote
 * with title, content and resId. A successful save sets result 10 and closes the screen; the
 * counter shows the trimmed content length.
 */
package com.jalvivan.excel.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpActivity;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.SaveNoteBean;
import com.jalvivan.excel.bean.UpNoteBean;
import com.jalvivan.excel.response.NoteToEditResponse;
import com.jalvivan.excel.ui.activity.contract.NoteToEditContract;
import com.jalvivan.excel.ui.activity.presenter.NoteToEditPresenter;
import com.jalvivan.excel.utils.CommUtils;
import com.jalvivan.excel.utils.TitleBarUtils;
import com.jalvivan.excel.utils.ToastUtils;

public class NoteToEditActivity extends BaseMvpActivity<NoteToEditPresenter> implements NoteToEditContract.View {
    private Context mContext;

    private String id;
    private String resId, resName;
    private String oldId;
    /**
     * Stays false until httpCallback finds an existing note, and it is set together with oldId. It
     * decides whether Save updates or creates.
     */
    private boolean isUpdata = false;

    public TextView tv_sum;

    public TextView tv_title;

    public EditText et_context;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        id = getIntent().getStringExtra("id");
        resId = getIntent().getStringExtra("resId");
        resName = getIntent().getStringExtra("resName");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("笔记");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setRightText("保存");
        titleBarUtils.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = tv_title.getText().toString();
                String content = et_context.getText().toString();
                // An update sends only the content with oldId; the title text is used only when
                // creating.
                if (isUpdata) {
                    UpNoteBean upNoteBean = new UpNoteBean();
                    UpNoteBean.UpNoteInfo upNoteInfo = new UpNoteBean.UpNoteInfo(content);
                    upNoteBean.setParam(upNoteInfo);
                    mPresenter.upNote(oldId, upNoteBean);
                } else {
                    SaveNoteBean saveNoteBean = new SaveNoteBean();
                    SaveNoteBean.SaveNoteInfo saveNoteInfo = new SaveNoteBean.SaveNoteInfo(name, content, resId);
                    saveNoteBean.setParam(saveNoteInfo);
                    mPresenter.saveNote(saveNoteBean);
                }
            }
        });
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        CommUtils.setEditTextInhibitInputSpaceAndTextLength(et_context, 500);
        et_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts trimmed text: for "  ab " it shows 2 even though the field holds 5
                // characters.
                String text = et_context.getText().toString().trim();
                tv_sum.setText(String.valueOf(text.length()));
            }
        });

        mPresenter.isUserNote(resId);
    }

    @Override
    protected int getLayout() {
        return R.layout.note_to_edit_activity;
    }

    @Override
    public void httpCallback(NoteToEditResponse response) {
        if (response.isSuccess()) {
            NoteToEditResponse.NoteToEditBean noteToEditBean = response.getResult();
            if (noteToEditBean != null) {
                isUpdata = true;
                oldId = noteToEditBean.getId();
                tv_title.setText(noteToEditBean.getName());
                et_context.setText(noteToEditBean.getContent());
                int length = noteToEditBean.getContent().length();
                // Places the cursor after the last character of the loaded content.
                et_context.setSelection(length);
                tv_sum.setText(length > 0 ? String.valueOf(length) : "0");
            } else {
                // No existing note: the title comes from the resName extra.
                tv_title.setText(resName);
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpCallback(BaseResponse response) {
        if (response.isSuccess()) {
            ToastUtils.shortShowStr(mContext, "保存成功");
            // NoteListActivity.onActivityResult reloads its list when it sees 10.
            setResult(10);
            finish();
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String str) {
        // A failure shows a fixed resource string; the text in str is not shown.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
