/*
 * Looks up the three title-bar views of an activity once, then exposes setters for the left icon,
 * the middle title, the right text and their click listeners.
 */
package com.jalvivan.excel.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.excel.R;

/**
 * 标题栏（layout/title_bar.xml）：左侧图标、中间标题、右侧文字
 */
public class TitleBarUtils {

    private ImageView leftImg;
    private TextView middleText;
    private TextView rightText;

    /**
     * Call only after the activity's content view contains the title bar; otherwise findViewById
     * returns null and every setter throws NullPointerException.
     */
    public TitleBarUtils(Activity activity) {
        leftImg = activity.findViewById(R.id.title_left_img);
        middleText = activity.findViewById(R.id.title_middle_text);
        rightText = activity.findViewById(R.id.title_right_text);
    }

    public void setLeftImageRes(int resId) {
        leftImg.setImageResource(resId);
    }

    public void setLeftImageListener(View.OnClickListener listener) {
        leftImg.setOnClickListener(listener);
    }

    public void setMiddleTitleText(String text) {
        middleText.setText(text);
    }

    /**
     * 设置右侧文字并显示
     */
    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
    }

    public void setRightTextListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
