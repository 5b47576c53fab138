/*
 * Supplies GraphicTutorialsFragmentPresenter to Dagger with no dependencies to inject. create
 * returns one shared factory, yet get and newGraphicTutorialsFragmentPresenter each construct a
 * new presenter, so nothing here makes the presenter a singleton.
 */
package com.jalvivan.excel.ui.fragment.presenter;

import dagger.internal.Factory;

public final class GraphicTutorialsFragmentPresenter_Factory implements Factory<GraphicTutorialsFragmentPresenter> {
  private static final GraphicTutorialsFragmentPresenter_Factory INSTANCE = new GraphicTutorialsFragmentPresenter_Factory();

  @Override
  public GraphicTutorialsFragmentPresenter get() {
    return new GraphicTutorialsFragmentPresenter();
  }

  public static GraphicTutorialsFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static GraphicTutorialsFragmentPresenter newGraphicTutorialsFragmentPresenter() {
    return new GraphicTutorialsFragmentPresenter();
  }
}
