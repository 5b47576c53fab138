/*
 * Butter Knife binding for CutTheHitFragment. The constructor finds the four @BindView views by id
 * in the inflated layout and writes them into the fragment's fields, and unbind sets those fields
 * back to null. findRequiredViewAsType throws when an id is missing or its view has another type,
 * so the layout must contain listView, f_listView, tv_name and img_top.
 */
package com.jalvivan.excel.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.excel.R;

public class CutTheHitFragment_ViewBinding implements Unbinder {
  private CutTheHitFragment target;

  public CutTheHitFragment_ViewBinding(CutTheHitFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.f_listView = Utils.findRequiredViewAsType(source, R.id.f_listView, "field 'f_listView'", ListView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    CutTheHitFragment target = this.target;
    // target is cleared before the fields, so a second unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.f_listView = null;
    target.tv_name = null;
    target.img_top = null;
  }
}
