/*
 * Gives Dagger a way to build MineFragmentPresenter, which needs no dependencies; the single
 * factory instance is shared, while each get or static helper call makes a new presenter.
 */
package com.jalvivan.excel.ui.fragment.presenter;

import dagger.internal.Factory;

public final class MineFragmentPresenter_Factory implements Factory<MineFragmentPresenter> {
  private static final MineFragmentPresenter_Factory INSTANCE = new MineFragmentPresenter_Factory();

  @Override
  public MineFragmentPresenter get() {
    return new MineFragmentPresenter();
  }

  public static MineFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static MineFragmentPresenter newMineFragmentPresenter() {
    return new MineFragmentPresenter();
  }
}
