/*
 * Gives VideoJcFragment its presenter when Dagger injects it. create wraps a
 * VideoCourseFragmentPresenter provider. Each injectMembers call takes one presenter from that
 * provider and stores it through the base MVP fragment's injector, so the presenter field is set
 * before the fragment's views are used.
 */
package com.jalvivan.excel.ui.fragment;

import com.jalvivan.excel.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.excel.ui.fragment.presenter.VideoCourseFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoJcFragment_MembersInjector
    implements MembersInjector<VideoJcFragment> {
  private final Provider<VideoCourseFragmentPresenter> mPresenterProvider;

  public VideoJcFragment_MembersInjector(
      Provider<VideoCourseFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoJcFragment> create(
      Provider<VideoCourseFragmentPresenter> mPresenterProvider) {
    return new VideoJcFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoJcFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
