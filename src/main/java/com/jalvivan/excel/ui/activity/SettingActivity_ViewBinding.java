/*
 * Binds two RelativeLayout fields of SettingActivity by view id and clears them again. The
 * one-argument constructor searches the activity's decor view. unbind works once only, because a
 * second call finds target already null and throws.
 */
package com.jalvivan.excel.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.excel.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, and the quoted field name
    // appears in the message.
    target.rl_tcdl = Utils.findRequiredViewAsType(source, R.id.rl_tcdl, "field 'rl_tcdl'", RelativeLayout.class);
    target.rl_zx = Utils.findRequiredViewAsType(source, R.id.rl_zx, "field 'rl_zx'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_tcdl = null;
    target.rl_zx = null;
  }
}
