/*
 * Dagger injector for WebUrlActivity. Each injectMembers call takes a presenter from the provider
 * and passes it to the base activity's injector, which stores it in mPresenter. The presenter is
 * therefore set only after injection has run.
 */
package com.jalvivan.excel.ui.activity;

import com.jalvivan.excel.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excel.ui.activity.presenter.VideoDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebUrlActivity_MembersInjector implements MembersInjector<WebUrlActivity> {
  private final Provider<VideoDetailsPresenter> mPresenterProvider;

  public WebUrlActivity_MembersInjector(Provider<VideoDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebUrlActivity> create(
      Provider<VideoDetailsPresenter> mPresenterProvider) {
    return new WebUrlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebUrlActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
