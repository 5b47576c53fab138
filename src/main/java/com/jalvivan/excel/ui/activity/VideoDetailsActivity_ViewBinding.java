/*
 * Connects a VideoDetailsActivity to the views of its layout. The constructor looks up seven views
 * by id and stores them in the activity's fields. Clicks on four views (img_sc, img_h_sc,
 * img_back, img_fx) go to the activity's one handler, btn_Login_Click, which must tell them apart
 * by view id. Those four views are also kept here so that unbind can remove their listeners after
 * clearing every field it set. unbind works once; a second call throws.
 */
package com.jalvivan.excel.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.jalvivan.excel.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private VideoDetailsActivity target;

  /**
   * These four views are kept only so unbind can detach their listeners; img_back and img_fx have
   * no field in the activity, so these references are the only handle on them.
   */
  private View imgScClickView;
  private View imgHScClickView;
  private View imgBackClickView;
  private View imgFxClickView;

  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // With no root given, lookups search the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", JzvdStd.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_kcxq = Utils.findRequiredViewAsType(source, R.id.tv_kcxq, "field 'tv_kcxq'", TextView.class);
    // One lookup serves both the field and the click listener, so the view is cast to ImageView
    // separately and also kept in imgScClickView.
    View view = Utils.findRequiredView(source, R.id.img_sc, "field 'img_sc' and method 'btn_Login_Click'");
    target.img_sc = Utils.castView(view, R.id.img_sc, "field 'img_sc'", ImageView.class);
    imgScClickView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread gets back
    // to its message queue, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_h_sc, "field 'img_h_sc' and method 'btn_Login_Click'");
    target.img_h_sc = Utils.castView(view, R.id.img_h_sc, "field 'img_h_sc'", ImageView.class);
    imgHScClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'horizontalRecyclerView'", RecyclerView.class);
    target.fl_sp = Utils.findRequiredViewAsType(source, R.id.fl_sp, "field 'fl_sp'", FrameLayout.class);
    // img_back is bound only for clicks; the activity has no matching field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'btn_Login_Click'");
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fx, "method 'btn_Login_Click'");
    imgFxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.tv_name = null;
    target.tv_kcxq = null;
    target.img_sc = null;
    target.img_h_sc = null;
    target.horizontalRecyclerView = null;
    target.fl_sp = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reach it after unbind.
    imgScClickView.setOnClickListener(null);
    imgScClickView = null;
    imgHScClickView.setOnClickListener(null);
    imgHScClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    imgFxClickView.setOnClickListener(null);
    imgFxClickView = null;
  }
}
