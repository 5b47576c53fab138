/*
 * Connects a MineFragment to views found under a root view and routes their clicks back to it. The
 * constructor looks up six views and stores them in the fragment's fields. It then attaches a
 * debouncing click listener to eleven views, and every one of them calls target.btn_Login_Click
 * with the clicked view, so any difference in behaviour has to come from the view passed in. Each
 * clickable view is also kept in a field of this binding so that unbind can detach its listener.
 * unbind may run once; after it, the fragment's view fields are null and a second call throws.
 */
package com.jalvivan.excel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excel.R;
import com.jalvivan.excel.ui.view.XCRoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove the listener set on the ll_vip view. Each of the ClickView
   * fields below serves the same purpose for its own view.
   */
  private View llVipClickView;

  private View imgZybkcClickView;

  private View llWdfxClickView;

  private View llWdscClickView;

  private View llWdlsClickView;

  private View rlGwhpClickView;

  private View rlBzfkClickView;

  private View rlYszcClickView;

  private View rlGywmClickView;

  private View imgSettingClickView;

  private View rlBbgxClickView;

  /**
   * Runs on the UI thread. Every lookup is required: if the source layout lacks one of these ids,
   * or a view has the wrong class, the lookup throws with its description string naming the field
   * or method. A layout change must therefore keep these ids and types.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a field and a listener, or only a listener.
    View view;
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", XCRoundImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    // ll_vip is looked up once as a plain View, so the same object receives the listener and,
    // after the cast, fills the fragment's LinearLayout field.
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'll_vip' and method 'btn_Login_Click'");
    target.ll_vip = Utils.castView(view, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    llVipClickView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.tv_vesion = Utils.findRequiredViewAsType(source, R.id.tv_vesion, "field 'tv_vesion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_zybkc, "field 'img_zybkc' and method 'btn_Login_Click'");
    target.img_zybkc = Utils.castView(view, R.id.img_zybkc, "field 'img_zybkc'", ImageView.class);
    imgZybkcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // From here on the views get a listener only. The fragment holds no field for them, so only
    // these binding fields reach them later.
    view = Utils.findRequiredView(source, R.id.ll_wdfx, "method 'btn_Login_Click'");
    llWdfxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdsc, "method 'btn_Login_Click'");
    llWdscClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdls, "method 'btn_Login_Click'");
    llWdlsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gwhp, "method 'btn_Login_Click'");
    rlGwhpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bzfk, "method 'btn_Login_Click'");
    rlBzfkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yszc, "method 'btn_Login_Click'");
    rlYszcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gywm, "method 'btn_Login_Click'");
    rlGywmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'btn_Login_Click'");
    imgSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bbgx, "method 'btn_Login_Click'");
    rlBbgxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  /**
   * Order matters here. target is cleared first so that a second call throws, then the fragment's
   * fields are nulled, and then each listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A null target means unbind already ran; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_user = null;
    target.tv_user_name = null;
    target.tv_vip = null;
    target.ll_vip = null;
    target.tv_vesion = null;
    target.img_zybkc = null;

    // Each listener captures the fragment, so it is removed before the reference is dropped;
    // otherwise the views would keep the fragment reachable.
    llVipClickView.setOnClickListener(null);
    llVipClickView = null;
    imgZybkcClickView.setOnClickListener(null);
    imgZybkcClickView = null;
    llWdfxClickView.setOnClickListener(null);
    llWdfxClickView = null;
    llWdscClickView.setOnClickListener(null);
    llWdscClickView = null;
    llWdlsClickView.setOnClickListener(null);
    llWdlsClickView = null;
    rlGwhpClickView.setOnClickListener(null);
    rlGwhpClickView = null;
    rlBzfkClickView.setOnClickListener(null);
    rlBzfkClickView = null;
    rlYszcClickView.setOnClickListener(null);
    rlYszcClickView = null;
    rlGywmClickView.setOnClickListener(null);
    rlGywmClickView = null;
    imgSettingClickView.setOnClickListener(null);
    imgSettingClickView = null;
    rlBbgxClickView.setOnClickListener(null);
    rlBbgxClickView = null;
  }
}
