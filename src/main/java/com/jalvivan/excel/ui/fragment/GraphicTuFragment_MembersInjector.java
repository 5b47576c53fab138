/*
 * Dagger member injector for GraphicTuFragment. It holds a provider of
 * GraphicTutorialsFragmentPresenter, and each injectMembers call takes a presenter from it and
 * passes it, with the fragment, to BaseMvpFragment_MembersInjector.injectMPresenter. create is a
 * static factory that does the same as the constructor.
 */
package com.jalvivan.excel.ui.fragment;

import com.jalvivan.excel.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.excel.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GraphicTuFragment_MembersInjector implements MembersInjector<GraphicTuFragment> {
  private final Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider;

  public GraphicTuFragment_MembersInjector(
      Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GraphicTuFragment> create(
      Provider<GraphicTutorialsFragmentPresenter> mPresenterProvider) {
    return new GraphicTuFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GraphicTuFragment instance) {
    // A presenter is taken from the provider on each call, so sharing between fragments depends on
    // the provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
