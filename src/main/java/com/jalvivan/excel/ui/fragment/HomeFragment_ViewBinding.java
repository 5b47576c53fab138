/*
 * Connects HomeFragment to its inflated layout. The constructor looks up seven views by id and
 * stores them in the fragment's fields. It then gives eight more views debounced click listeners,
 * and all eight call the same btn_Login_Click, which has to tell them apart by the view it
 * receives. Those eight views are kept in fields here so that unbind can remove their listeners.
 * unbind clears everything once, and a second call throws.
 */
package com.jalvivan.excel.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excel.R;
import com.jalvivan.excel.utils.NoScrollGridView;
import com.jalvivan.excel.utils.NoScrollListView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and also marks whether unbind has already run.
   */
  private HomeFragment target;

  private View tvMsdlView;

  private View tvXzView;

  private View llJcdqView;

  private View llJqtwView;

  private View llJjbbView;

  private View llBgyxView;

  private View llExcelView;

  private View llKjjView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is of another
    // class; the quoted description names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
    target.jqtw_listView = Utils.findRequiredViewAsType(source, R.id.jqtw_listView, "field 'jqtw_listView'", NoScrollListView.class);
    target.xtkc_listView = Utils.findRequiredViewAsType(source, R.id.xtkc_listView, "field 'xtkc_listView'", NoScrollListView.class);
    target.fl_ts = Utils.findRequiredViewAsType(source, R.id.fl_ts, "field 'fl_ts'", FrameLayout.class);
    target.rl_xz = Utils.findRequiredViewAsType(source, R.id.rl_xz, "field 'rl_xz'", RelativeLayout.class);
    target.ll_xgkc = Utils.findRequiredViewAsType(source, R.id.ll_xgkc, "field 'll_xgkc'", LinearLayout.class);
    // The single local view is reused for each lookup, and the reference is copied to its own
    // field before the listener is set.
    view = Utils.findRequiredView(source, R.id.tv_msdl, "method 'btn_Login_Click'");
    tvMsdlView = view;
    // The debouncing listener ignores a second tap that follows quickly after the first, so
    // btn_Login_Click does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xz, "method 'btn_Login_Click'");
    tvXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jcdq, "method 'btn_Login_Click'");
    llJcdqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jqtw, "method 'btn_Login_Click'");
    llJqtwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jjbb, "method 'btn_Login_Click'");
    llJjbbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bgyx, "method 'btn_Login_Click'");
    llBgyxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_excel, "method 'btn_Login_Click'");
    llExcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kjj, "method 'btn_Login_Click'");
    llKjjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Reads the field into a local and checks it first, so a second unbind fails before it reaches
    // the views it already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.grid_view = null;
    target.jqtw_listView = null;
    target.xtkc_listView = null;
    target.fl_ts = null;
    target.rl_xz = null;
    target.ll_xgkc = null;

    // Removing the listener matters because each anonymous listener captures target and would keep
    // the fragment reachable from the view.
    tvMsdlView.setOnClickListener(null);
    tvMsdlView = null;
    tvXzView.setOnClickListener(null);
    tvXzView = null;
    llJcdqView.setOnClickListener(null);
    llJcdqView = null;
    llJqtwView.setOnClickListener(null);
    llJqtwView = null;
    llJjbbView.setOnClickListener(null);
    llJjbbView = null;
    llBgyxView.setOnClickListener(null);
    llBgyxView = null;
    llExcelView.setOnClickListener(null);
    llExcelView = null;
    llKjjView.setOnClickListener(null);
    llKjjView = null;
  }
}
