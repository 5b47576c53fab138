/*
 * Connects MainActivity's tab labels and icons to its fields and routes clicks on the four tab
 * containers to btn_Nav_Click; unbind undoes both. The one-argument constructor searches the
 * activity's decor view, so it must run after setContentView. A missing or mistyped view makes
 * binding fail at once instead of leaving a field null.
 */
package com.jalvivan.excel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excel.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Click-target views kept only so unbind can remove their listeners; they are not exposed on the
   * activity.
   */
  private View lHomeView;
  private View lMessageView;
  private View lZhView;
  private View lMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.navHome = Utils.findRequiredViewAsType(source, R.id.nav_home, "field 'navHome'", TextView.class);
    target.navMessage = Utils.findRequiredViewAsType(source, R.id.nav_message, "field 'navMessage'", TextView.class);
    target.navMine = Utils.findRequiredViewAsType(source, R.id.nav_mine, "field 'navMine'", TextView.class);
    target.navConference = Utils.findRequiredViewAsType(source, R.id.nav_conference, "field 'navConference'", TextView.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.imgMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imgMine'", ImageView.class);
    target.imgConference = Utils.findRequiredViewAsType(source, R.id.img_zh, "field 'imgConference'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.l_home, "method 'btn_Nav_Click'");
    lHomeView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // handled the current one, so a quick double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Nav_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_message, "method 'btn_Nav_Click'");
    lMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Nav_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_zh, "method 'btn_Nav_Click'");
    lZhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Nav_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_mine, "method 'btn_Nav_Click'");
    lMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Nav_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared by the first call, so a second call throws. Nulling the fields and
    // removing the listeners leaves no reference between the views and the activity through this
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navHome = null;
    target.navMessage = null;
    target.navMine = null;
    target.navConference = null;
    target.imgHome = null;
    target.imgMessage = null;
    target.imgMine = null;
    target.imgConference = null;

    lHomeView.setOnClickListener(null);
    lHomeView = null;
    lMessageView.setOnClickListener(null);
    lMessageView = null;
    lZhView.setOnClickListener(null);
    lZhView = null;
    lMineView.setOnClickListener(null);
    lMineView = null;
  }
}
