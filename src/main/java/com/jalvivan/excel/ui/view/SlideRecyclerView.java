/*
 * A RecyclerView subclass that only forwards the three standard view constructors, so it can be
 * inflated from XML and adds no behaviour of its own.
 */
package com.jalvivan.excel.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 笔记列表用的 RecyclerView，每行自带删除按钮
 */
public class SlideRecyclerView extends RecyclerView {

    public SlideRecyclerView(Context context) {
        super(context);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
