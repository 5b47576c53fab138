/*
 * Lets Dagger obtain HomeFragmentPreserter without dependencies. The factory itself is one shared
 * instance, but get and newHomeFragmentPreserter each return a freshly built presenter.
 */
package com.jalvivan.excel.ui.fragment.presenter;

import dagger.internal.Factory;

public final class HomeFragmentPreserter_Factory implements Factory<HomeFragmentPreserter> {
  private static final HomeFragmentPreserter_Factory INSTANCE = new HomeFragmentPreserter_Factory();

  @Override
  public HomeFragmentPreserter get() {
    return new HomeFragmentPreserter();
  }

  public static HomeFragmentPreserter_Factory create() {
    return INSTANCE;
  }

  public static HomeFragmentPreserter newHomeFragmentPreserter() {
    return new HomeFragmentPreserter();
  }
}
