/*
 * Binds MyShareActivity's view fields and click handlers from a root view, and clears them again
 * in unbind. The one-argument constructor uses the window's decor view as that root. Each lookup
 * is required and fails if the id is absent, and every clickable view sends its clicks to
 * btn_Login_Click through a debouncing listener. The extra view fields keep the click targets so
 * unbind can remove their listeners.
 */
package com.jalvivan.excel.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  /**
   * Click-target views, held only so unbind can detach their listeners.
   */
  private View view2131296478;

  private View view2131296756;

  private View view2131296755;

  private View view2131296547;

  private View view2131296535;

  public MyShareActivity_ViewBinding(MyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.rl_gl = Utils.findRequiredViewAsType(source, R.id.rl_gl, "field 'rl_gl'", RelativeLayout.class);
    // img_qx is both a field and a click target, so it is looked up untyped, cast to ImageView,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.img_qx, "field 'img_qx' and method 'btn_Login_Click'");
    target.img_qx = Utils.castView(view, R.id.img_qx, "field 'img_qx'", ImageView.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.img_w = Utils.findRequiredViewAsType(source, R.id.img_w, "field 'img_w'", ImageView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.custom_null_layout = Utils.findRequiredView(source, R.id.custom_null_layout, "field 'custom_null_layout'");
    target.tv_wz = Utils.findRequiredViewAsType(source, R.id.tv_wz, "field 'tv_wz'", TextView.class);
    target.img_wz = Utils.findRequiredViewAsType(source, R.id.img_wz, "field 'img_wz'", ImageView.class);
    target.tv_kc = Utils.findRequiredViewAsType(source, R.id.tv_kc, "field 'tv_kc'", TextView.class);
    target.img_kc = Utils.findRequiredViewAsType(source, R.id.img_kc, "field 'img_kc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_dl, "field 'tv_dl' and method 'btn_Login_Click'");
    target.tv_dl = Utils.castView(view, R.id.tv_dl, "field 'tv_dl'", TextView.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // tv_del, ll_wz and ll_kc have no field in the activity; they are kept here only for their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'btn_Login_Click'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wz, "method 'btn_Login_Click'");
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kc, "method 'btn_Login_Click'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.listView = null;
    target.rl_gl = null;
    target.img_qx = null;
    target.img_w = null;
    target.tv_context = null;
    target.custom_null_layout = null;
    target.tv_wz = null;
    target.img_wz = null;
    target.tv_kc = null;
    target.img_kc = null;
    target.tv_dl = null;

    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
  }
}
