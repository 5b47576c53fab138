/*
 * Presenter for the Excel page. Dagger can build it through the injectable empty constructor, and
 * it declares no requests, so all of its behaviour comes from BaseMvpPresenter.
 */
package com.jalvivan.excel.ui.activity.presenter;

import com.jalvivan.excel.base.BaseMvpPresenter;
import com.jalvivan.excel.ui.activity.contract.ExcelProfessionalContract;

import javax.inject.Inject;

/**
 * 类    名                   类    描    述
 * ExcelProfessionalPresenter
 */
public class ExcelProfessionalPresenter extends BaseMvpPresenter<ExcelProfessionalContract.View> implements ExcelProfessionalContract.Presenter {
    @Inject
    public ExcelProfessionalPresenter() {
    }
}
