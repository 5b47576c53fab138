/*
 * Supplies MyShareActivity's presenter. create wraps a Provider, and injectMembers takes a value
 * from it on each call and stores it in the activity through the base activity's injector.
 */
package com.jalvivan.excel.ui.activity;

import com.jalvivan.excel.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excel.ui.activity.presenter.MySharePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyShareActivity_MembersInjector implements MembersInjector<MyShareActivity> {
  private final Provider<MySharePresenter> mPresenterProvider;

  public MyShareActivity_MembersInjector(Provider<MySharePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyShareActivity> create(
      Provider<MySharePresenter> mPresenterProvider) {
    return new MyShareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyShareActivity instance) {
    // The presenter is set through the base class's injector because the field belongs to
    // BaseMvpActivity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
