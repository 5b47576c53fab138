/*
 * Supplies MediaEditorFragment's presenter for Dagger: each injectMembers call takes one
 * CutTheHitFragmentPresenter from the provider and passes it to the base fragment's
 * injectMPresenter, which is where the fragment's mPresenter comes from.
 */
package com.jalvivan.excel.ui.fragment;

import com.jalvivan.excel.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.excel.ui.fragment.presenter.CutTheHitFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaEditorFragment_MembersInjector implements MembersInjector<MediaEditorFragment> {
  private final Provider<CutTheHitFragmentPresenter> mPresenterProvider;

  public MediaEditorFragment_MembersInjector(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MediaEditorFragment> create(
      Provider<CutTheHitFragmentPresenter> mPresenterProvider) {
    return new MediaEditorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MediaEditorFragment instance) {
    // get() is called on every injection, so whether fragments share a presenter depends on how
    // the provider is scoped.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
