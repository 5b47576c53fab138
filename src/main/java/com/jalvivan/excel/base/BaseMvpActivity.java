/*
 * Template for MVP screens. onCreate sets the subclass layout, binds its views, lets the subclass
 * inject the presenter, attaches this activity as the presenter's view, and only then runs the
 * subclass setup. onDestroy detaches the view again. Subclasses must implement BaseMvpCallback,
 * since the attach step casts this to it.
 */
package com.jalvivan.excel.base;

import android.os.Bundle;

import com.jalvivan.excel.MyApplication;
import com.jalvivan.excel.dragger.component.ActivityComponent;
import com.jalvivan.excel.dragger.component.DaggerActivityComponent;
import com.jalvivan.excel.dragger.module.ActivityModule;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * MVP Activity 基类：设置布局、绑定控件、注入 Presenter 并关联 View
 */
public abstract class BaseMvpActivity<P extends BaseMvpPresenter> extends BaseActivity {

    @Inject
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        // Injection must come before attachView; if initInject leaves mPresenter null, the attach
        // step is skipped and the screen runs without a presenter.
        initInject();
        if (mPresenter != null) {
            // Unchecked cast: a subclass that does not implement BaseMvpCallback throws
            // ClassCastException here.
            mPresenter.attachView((BaseMvpCallback) this);
        }
        initViewAndData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Builds a new component on each call, parented on the application graph, so one call per
     * injection is enough.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    /**
     * 注入 Presenter（一般为 getActivityComponent().inject(this)）
     */
    protected abstract void initInject();

    /**
     * 布局 id
     */
    protected abstract int getLayout();

    /**
     * 初始化控件和数据
     */
    protected abstract void initViewAndData();
}
