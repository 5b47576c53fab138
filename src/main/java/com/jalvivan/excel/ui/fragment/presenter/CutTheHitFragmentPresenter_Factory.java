/*
 * Supplies CutTheHitFragmentPresenter to Dagger. The presenter takes no constructor arguments, so
 * one stateless factory instance is shared, while get and the static helper each build a fresh
 * presenter.
 */
package com.jalvivan.excel.ui.fragment.presenter;

import dagger.internal.Factory;

public final class CutTheHitFragmentPresenter_Factory implements Factory<CutTheHitFragmentPresenter> {
  private static final CutTheHitFragmentPresenter_Factory INSTANCE = new CutTheHitFragmentPresenter_Factory();

  @Override
  public CutTheHitFragmentPresenter get() {
    return new CutTheHitFragmentPresenter();
  }

  public static CutTheHitFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static CutTheHitFragmentPresenter newCutTheHitFragmentPresenter() {
    return new CutTheHitFragmentPresenter();
  }
}
