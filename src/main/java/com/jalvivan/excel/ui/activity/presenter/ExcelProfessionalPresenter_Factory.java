/*
 * Dagger factory for ExcelProfessionalPresenter. create returns one shared, stateless factory,
 * while get and the static helper each construct a fresh presenter, so two callers never receive
 * the same presenter.
 */
package com.jalvivan.excel.ui.activity.presenter;

import dagger.internal.Factory;

public final class ExcelProfessionalPresenter_Factory implements Factory<ExcelProfessionalPresenter> {
  private static final ExcelProfessionalPresenter_Factory INSTANCE = new ExcelProfessionalPresenter_Factory();

  @Override
  public ExcelProfessionalPresenter get() {
    return new ExcelProfessionalPresenter();
  }

  public static ExcelProfessionalPresenter_Factory create() {
    return INSTANCE;
  }

  public static ExcelProfessionalPresenter newExcelProfessionalPresenter() {
    return new ExcelProfessionalPresenter();
  }
}
