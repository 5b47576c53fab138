package com.jalvivan.excel.ui.activity.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory for NoteListPresenter. create returns one shared factory, while get and
 * newNoteListPresenter each make a new presenter.
 */
public final class NoteListPresenter_Factory implements Factory<NoteListPresenter> {
  private static final NoteListPresenter_Factory INSTANCE = new NoteListPresenter_Factory();

  @Override
  public NoteListPresenter get() {
    return new NoteListPresenter();
  }

  public static NoteListPresenter_Factory create() {
    return INSTANCE;
  }

  public static NoteListPresenter newNoteListPresenter() {
    return new NoteListPresenter();
  }
}
