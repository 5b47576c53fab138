package com.jalvivan.excel.ui.activity.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory for MySharePresenter. create returns the single shared factory, and get and
 * newMySharePresenter each return a fresh presenter.
 */
public final class MySharePresenter_Factory implements Factory<MySharePresenter> {
  private static final MySharePresenter_Factory INSTANCE = new MySharePresenter_Factory();

  @Override
  public MySharePresenter get() {
    return new MySharePresenter();
  }

  public static MySharePresenter_Factory create() {
    return INSTANCE;
  }

  public static MySharePresenter newMySharePresenter() {
    return new MySharePresenter();
  }
}
