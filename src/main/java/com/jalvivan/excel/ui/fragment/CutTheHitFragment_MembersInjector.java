/*
 * Dagger member injector for CutTheHitFragment. It keeps a provider of CutTheHitFragmentPresenter,
 * and on each injectMembers call it takes one presenter from the provider and passes it, with the
 * fragment, to BaseMvpFragment_MembersInjector.injectMPresenter. create is a static factory that
 * does the same as the constructor.
 */
package com.jalvivan.excel.ui.fragment;

import com.jalvivan.excel.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.excel.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CutTheHitFragment_MembersInjector implements MembersInjector<CutTheHitFragment> {
  private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

  public CutTheHitFragment_MembersInjector(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CutTheHitFragment> create(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    return new CutTheHitFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CutTheHitFragment instance) {
    // The provider is asked again on each call, so whether fragments share a presenter depends on
    // the provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
