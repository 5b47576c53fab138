/*
 * Connects MediaEditorFragment to its layout by looking up its two lists, its title text and its
 * top image by id and storing them in the fragment's fields. unbind sets those fields back to null
 * and can run only once; a second call throws.
 */
package com.jalvivan.excel.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.excel.R;

public class MediaEditorFragment_ViewBinding implements Unbinder {
  private MediaEditorFragment target;

  public MediaEditorFragment_ViewBinding(MediaEditorFragment target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or its view is of another class, with the quoted
    // field name in the error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.f_listView = Utils.findRequiredViewAsType(source, R.id.f_listView, "field 'f_listView'", ListView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaEditorFragment target = this.target;
    // The stored target doubles as the flag that shows whether unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.f_listView = null;
    target.tv_name = null;
    target.img_top = null;
  }
}
