/*
 * Supplies NoteListActivity's presenter: injectMembers takes a NoteListPresenter from the provider
 * and passes it to BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.jalvivan.excel.ui.activity;

import com.jalvivan.excel.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excel.ui.activity.presenter.NoteListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteListActivity_MembersInjector implements MembersInjector<NoteListActivity> {
  private final Provider<NoteListPresenter> mPresenterProvider;

  public NoteListActivity_MembersInjector(Provider<NoteListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoteListActivity> create(
      Provider<NoteListPresenter> mPresenterProvider) {
    return new NoteListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoteListActivity instance) {
    // The provider is asked only at injection time, not when the injector is built.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
