/*
 * Template for MVP fragments. onCreateView inflates the subclass layout, binds its views, injects
 * the presenter, attaches this fragment as the view and then runs the subclass setup. View
 * bindings are released in onDestroyView, but the presenter is detached only in onDestroy. So
 * while the fragment sits on the back stack without a view, the presenter still holds it.
 */
package com.jalvivan.excel.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivan.excel.MyApplication;
import com.jalvivan.excel.dragger.component.DaggerFragmentComponent;
import com.jalvivan.excel.dragger.component.FragmentComponent;
import com.jalvivan.excel.dragger.module.FragmentModule;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP Fragment 基类：加载布局、绑定控件、注入 Presenter 并关联 View
 */
public abstract class BaseMvpFragment<P extends BaseMvpPresenter> extends BaseFragment {

    @Inject
    protected P mPresenter;
    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayout(), container, false);
        // The Unbinder is kept so the bound view fields can be cleared when the view is destroyed.
        unbinder = ButterKnife.bind(this, view);
        // Runs on every onCreateView, so a fragment whose view is rebuilt is injected and attached
        // again.
        initInject();
        if (mPresenter != null) {
            // Unchecked cast: a subclass that does not implement BaseMvpCallback throws
            // ClassCastException here.
            mPresenter.attachView((BaseMvpCallback) this);
        }
        initViewAndData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views when the view dies, even though the fragment object lives on;
        // nulling the field stops a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    /**
     * 所在的 Activity
     */
    public Activity getBindingActivity() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    /**
     * 注入 Presenter（一般为 getFragmentComponent().inject(this)）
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
