/*
 * Dagger factory for NoteToEditPresenter: create() hands out one shared stateless factory, while
 * get() and the static method each build a fresh presenter.
 */
package com.jalvivan.excel.ui.activity.presenter;

import dagger.internal.Factory;

public final class NoteToEditPresenter_Factory implements Factory<NoteToEditPresenter> {
  private static final NoteToEditPresenter_Factory INSTANCE = new NoteToEditPresenter_Factory();

  @Override
  public NoteToEditPresenter get() {
    return new NoteToEditPresenter();
  }

  public static NoteToEditPresenter_Factory create() {
    return INSTANCE;
  }

  public static NoteToEditPresenter newNoteToEditPresenter() {
    return new NoteToEditPresenter();
  }
}
