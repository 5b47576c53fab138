/*
 * Looks up NoteToEditActivity's counter, title and editor views by id, assigns them to its public
 * fields, and sets those fields back to null in unbind.
 */
package com.jalvivan.excel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.excel.R;

public class NoteToEditActivity_ViewBinding implements Unbinder {
  private NoteToEditActivity target;

  @UiThread
  public NoteToEditActivity_ViewBinding(NoteToEditActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteToEditActivity_ViewBinding(NoteToEditActivity target, View source) {
    this.target = target;

    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_context = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'et_context'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteToEditActivity target = this.target;
    // unbind can run only once: target is cleared first, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sum = null;
    target.tv_title = null;
    target.et_context = null;
  }
}
