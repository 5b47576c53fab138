/*
 * Supplies NoteToEditActivity's presenter: injectMembers takes a NoteToEditPresenter from the
 * provider and passes it to BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.jalvivan.excel.ui.activity;

import com.jalvivan.excel.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excel.ui.activity.presenter.NoteToEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteToEditActivity_MembersInjector implements MembersInjector<NoteToEditActivity> {
  private final Provider<NoteToEditPresenter> mPresenterProvider;

  public NoteToEditActivity_MembersInjector(Provider<NoteToEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoteToEditActivity> create(
      Provider<NoteToEditPresenter> mPresenterProvider) {
    return new NoteToEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoteToEditActivity instance) {
    // The provider is asked only at injection time, once per injectMembers call.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
