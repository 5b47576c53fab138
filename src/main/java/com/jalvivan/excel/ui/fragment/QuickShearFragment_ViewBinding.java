/*
 * Fills four view fields of a QuickShearFragment from a root view and clears them again. Each
 * lookup is required and type-checked. The layout must therefore contain listView, f_listView,
 * tv_name and img_top with matching classes, or binding throws with the field named.
 */
package com.jalvivan.excel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.excel.R;

public class QuickShearFragment_ViewBinding implements Unbinder {
  private QuickShearFragment target;

  @UiThread
  public QuickShearFragment_ViewBinding(QuickShearFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.f_listView = Utils.findRequiredViewAsType(source, R.id.f_listView, "field 'f_listView'", ListView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickShearFragment target = this.target;
    // A second unbind finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.f_listView = null;
    target.tv_name = null;
    target.img_top = null;
  }
}
