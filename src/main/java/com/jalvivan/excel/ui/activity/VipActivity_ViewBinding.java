/*
 * Connects a VipActivity to the views of its layout. The constructor finds twenty-three views by
 * id and stores them in the activity's fields. Six of them (fl_yjhy, fl_ndhy, fl_ydhy, rl_wx,
 * rl_zfb, fl_zf) get a click listener that calls the activity's single btn_Login_Click handler,
 * which must tell them apart by view id. Those six views are also held here so unbind can detach
 * their listeners after clearing the fields. unbind works only once and throws if it is called
 * again.
 */
package com.jalvivan.excel.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excel.R;
import com.jalvivan.excel.utils.NoScrollGridView;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks for that null to reject a second call.
   */
  private VipActivity target;

  /**
   * The six clickable views, held only so unbind can remove their listeners; the activity's own
   * fields for them are nulled before these are used.
   */
  private View flYjhyClickView;
  private View flNdhyClickView;
  private View flYdhyClickView;
  private View rlWxClickView;
  private View rlZfbClickView;
  private View flZfClickView;

  public VipActivity_ViewBinding(VipActivity target) {
    // Without an explicit root, ids are looked up under the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    // Each clickable block follows the same order: one required lookup, a cast into the typed
    // field, saving the view for unbind, then the listener. A missing id or a wrong type makes the
    // lookup fail, with the quoted field name in the message.
    View view = Utils.findRequiredView(source, R.id.fl_yjhy, "field 'fl_yjhy' and method 'btn_Login_Click'");
    target.fl_yjhy = Utils.castView(view, R.id.fl_yjhy, "field 'fl_yjhy'", FrameLayout.class);
    flYjhyClickView = view;
    // The debouncing listener drops clicks that arrive before the main thread returns to its
    // message queue, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // The labels of the first group are bound without listeners; only this group has a _color
    // label, so the other two groups bind four labels each.
    target.tv_yjhy_xsqg = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_xsqg, "field 'tv_yjhy_xsqg'", TextView.class);
    target.tv_yjhy_xj = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_xj, "field 'tv_yjhy_xj'", TextView.class);
    target.tv_yjhy_price = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_price, "field 'tv_yjhy_price'", TextView.class);
    target.tv_yjhy_yj = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_yj, "field 'tv_yjhy_yj'", TextView.class);
    target.tv_yjhy_color = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_color, "field 'tv_yjhy_color'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_ndhy, "field 'fl_ndhy' and method 'btn_Login_Click'");
    target.fl_ndhy = Utils.castView(view, R.id.fl_ndhy, "field 'fl_ndhy'", FrameLayout.class);
    flNdhyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.tv_ndhy_xsqg = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_xsqg, "field 'tv_ndhy_xsqg'", TextView.class);
    target.tv_ndhy_xj = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_xj, "field 'tv_ndhy_xj'", TextView.class);
    target.tv_ndhy_price = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_price, "field 'tv_ndhy_price'", TextView.class);
    target.tv_ndhy_yj = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_yj, "field 'tv_ndhy_yj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_ydhy, "field 'fl_ydhy' and method 'btn_Login_Click'");
    target.fl_ydhy = Utils.castView(view, R.id.fl_ydhy, "field 'fl_ydhy'", FrameLayout.class);
    flYdhyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.tv_ydhy_xsqg = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_xsqg, "field 'tv_ydhy_xsqg'", TextView.class);
    target.tv_ydhy_xj = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_xj, "field 'tv_ydhy_xj'", TextView.class);
    target.tv_ydhy_price = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_price, "field 'tv_ydhy_price'", TextView.class);
    target.tv_ydhy_yj = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_yj, "field 'tv_ydhy_yj'", TextView.class);
    // rl_wx and rl_zfb are RelativeLayouts, each followed by its own image view, img_wx_zf or
    // img_zfb_zf, which gets no listener.
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rl_wx' and method 'btn_Login_Click'");
    target.rl_wx = Utils.castView(view, R.id.rl_wx, "field 'rl_wx'", RelativeLayout.class);
    rlWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.img_wx_zf = Utils.findRequiredViewAsType(source, R.id.img_wx_zf, "field 'img_wx_zf'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rl_zfb' and method 'btn_Login_Click'");
    target.rl_zfb = Utils.castView(view, R.id.rl_zfb, "field 'rl_zfb'", RelativeLayout.class);
    rlZfbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.img_zfb_zf = Utils.findRequiredViewAsType(source, R.id.img_zfb_zf, "field 'img_zfb_zf'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // fl_zf is the last clickable view; it shares the same handler as the other five.
    view = Utils.findRequiredView(source, R.id.fl_zf, "field 'fl_zf' and method 'btn_Login_Click'");
    target.fl_zf = Utils.castView(view, R.id.fl_zf, "field 'fl_zf'", FrameLayout.class);
    flZfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // grid_view is bound as the NoScrollGridView type and gets no listener; a different view class
    // under this id fails the typed lookup.
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-three fields are cleared so that the activity no longer holds any bound view once
    // unbound.
    target.fl_yjhy = null;
    target.tv_yjhy_xsqg = null;
    target.tv_yjhy_xj = null;
    target.tv_yjhy_price = null;
    target.tv_yjhy_yj = null;
    target.tv_yjhy_color = null;
    target.fl_ndhy = null;
    target.tv_ndhy_xsqg = null;
    target.tv_ndhy_xj = null;
    target.tv_ndhy_price = null;
    target.tv_ndhy_yj = null;
    target.fl_ydhy = null;
    target.tv_ydhy_xsqg = null;
    target.tv_ydhy_xj = null;
    target.tv_ydhy_price = null;
    target.tv_ydhy_yj = null;
    target.rl_wx = null;
    target.img_wx_zf = null;
    target.rl_zfb = null;
    target.img_zfb_zf = null;
    target.tv_price = null;
    target.fl_zf = null;
    target.grid_view = null;

    // Detaching the listeners releases the anonymous classes that capture the activity, so the
    // held views stop pointing at it.
    flYjhyClickView.setOnClickListener(null);
    flYjhyClickView = null;
    flNdhyClickView.setOnClickListener(null);
    flNdhyClickView = null;
    flYdhyClickView.setOnClickListener(null);
    flYdhyClickView = null;
    rlWxClickView.setOnClickListener(null);
    rlWxClickView = null;
    rlZfbClickView.setOnClickListener(null);
    rlZfbClickView = null;
    flZfClickView.setOnClickListener(null);
    flZfClickView = null;
  }
}
