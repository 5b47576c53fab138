/*
 * Connects MyCollectionActivity's refresh layout, recycler view, placeholder view and several
 * labels and icons to its fields. It sends clicks on five views to the single handler
 * btn_Login_Click, which has to tell them apart by view id. The one-argument constructor binds
 * against the activity's decor view, so the content view must already be set. unbind clears every
 * field and listener and may be called only once.
 */
package com.jalvivan.excel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  /**
   * Views whose click listeners unbind has to remove; of these, only tv_dl is also stored on the
   * activity.
   */
  private View tvDlView;
  private View llQxView;
  private View tvDelView;
  private View llWzView;
  private View llKcView;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type, so
    // layout ids and field types must agree.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_gl = Utils.findRequiredViewAsType(source, R.id.rl_gl, "field 'rl_gl'", RelativeLayout.class);
    target.img_qx = Utils.findRequiredViewAsType(source, R.id.img_qx, "field 'img_qx'", ImageView.class);
    target.img_w = Utils.findRequiredViewAsType(source, R.id.img_w, "field 'img_w'", ImageView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    // custom_null_layout is bound as a plain View, so no type check is made for it.
    target.custom_null_layout = Utils.findRequiredView(source, R.id.custom_null_layout, "field 'custom_null_layout'");
    // tv_dl is both a field and a click target: the view is looked up once, castView checks that
    // it is a TextView, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_dl, "field 'tv_dl' and method 'btn_Login_Click'");
    target.tv_dl = Utils.castView(view, R.id.tv_dl, "field 'tv_dl'", TextView.class);
    tvDlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.tv_wz = Utils.findRequiredViewAsType(source, R.id.tv_wz, "field 'tv_wz'", TextView.class);
    target.img_wz = Utils.findRequiredViewAsType(source, R.id.img_wz, "field 'img_wz'", ImageView.class);
    target.tv_kc = Utils.findRequiredViewAsType(source, R.id.tv_kc, "field 'tv_kc'", TextView.class);
    target.img_kc = Utils.findRequiredViewAsType(source, R.id.img_kc, "field 'img_kc'", ImageView.class);
    // ll_qx, tv_del, ll_wz and ll_kc are click-only; they are not stored on the activity, and all
    // of them lead to btn_Login_Click, as tv_dl does.
    view = Utils.findRequiredView(source, R.id.ll_qx, "method 'btn_Login_Click'");
    llQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'btn_Login_Click'");
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wz, "method 'btn_Login_Click'");
    llWzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kc, "method 'btn_Login_Click'");
    llKcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // The first call clears target, so a second call throws. Fields are nulled and each listener
    // view is released, so this binding no longer holds the views or the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.rl_gl = null;
    target.img_qx = null;
    target.img_w = null;
    target.tv_context = null;
    target.custom_null_layout = null;
    target.tv_dl = null;
    target.tv_wz = null;
    target.img_wz = null;
    target.tv_kc = null;
    target.img_kc = null;

    tvDlView.setOnClickListener(null);
    tvDlView = null;
    llQxView.setOnClickListener(null);
    llQxView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    llWzView.setOnClickListener(null);
    llWzView = null;
    llKcView.setOnClickListener(null);
    llKcView = null;
  }
}
