/*
 * Gives QuickShearFragment its presenter when Dagger injects it. create wraps a presenter
 * provider. Each injectMembers call takes one presenter from that provider and stores it through
 * the base MVP fragment's injector, so the presenter must be injected before the fragment sends
 * any request.
 */
package com.jalvivan.excel.ui.fragment;

import com.jalvivan.excel.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.excel.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickShearFragment_MembersInjector
    implements MembersInjector<QuickShearFragment> {
  private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

  public QuickShearFragment_MembersInjector(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuickShearFragment> create(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    return new QuickShearFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuickShearFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
