/*
 * Dagger factory for SettingPresenter, which takes no constructor arguments; create() returns the
 * one shared factory and get() makes a new presenter per call.
 */
package com.jalvivan.excel.ui.activity.presenter;

import dagger.internal.Factory;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private static final SettingPresenter_Factory INSTANCE = new SettingPresenter_Factory();

  @Override
  public SettingPresenter get() {
    return new SettingPresenter();
  }

  public static SettingPresenter_Factory create() {
    return INSTANCE;
  }

  public static SettingPresenter newSettingPresenter() {
    return new SettingPresenter();
  }
}
