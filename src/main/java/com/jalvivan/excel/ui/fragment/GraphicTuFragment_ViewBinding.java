/*
 * Butter Knife binding for GraphicTuFragment: the constructor looks up the refresh layout and the
 * list by id and stores them in the fragment's fields, and unbind sets them back to null. A
 * missing id or a view of another type makes the lookup throw.
 */
package com.jalvivan.excel.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.excel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GraphicTuFragment_ViewBinding implements Unbinder {
  private GraphicTuFragment target;

  public GraphicTuFragment_ViewBinding(GraphicTuFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    GraphicTuFragment target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.listView = null;
  }
}
