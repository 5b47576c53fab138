package com.jalvivan.excel.ui.activity.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory for MyCollectionPresenter. One stateless factory is shared through create, and
 * each get or newMyCollectionPresenter call builds a new presenter.
 */
public final class MyCollectionPresenter_Factory implements Factory<MyCollectionPresenter> {
  private static final MyCollectionPresenter_Factory INSTANCE = new MyCollectionPresenter_Factory();

  @Override
  public MyCollectionPresenter get() {
    return new MyCollectionPresenter();
  }

  public static MyCollectionPresenter_Factory create() {
    return INSTANCE;
  }

  public static MyCollectionPresenter newMyCollectionPresenter() {
    return new MyCollectionPresenter();
  }
}
