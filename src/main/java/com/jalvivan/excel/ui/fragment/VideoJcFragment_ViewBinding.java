/*
 * Binds a VideoJcFragment's tab strip and pager from its root view into the fragment's fields, and
 * clears both fields again on unbind.
 */
package com.jalvivan.excel.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.excel.R;

public class VideoJcFragment_ViewBinding implements Unbinder {
  private VideoJcFragment target;

  public VideoJcFragment_ViewBinding(VideoJcFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view found there has another
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoJcFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
