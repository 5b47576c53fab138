/*
 * Dagger module that gives the Activity passed to its constructor to any injection site that asks
 * for an Activity in the activity scope.
 */
package com.jalvivan.excel.dragger.module;

import android.app.Activity;

import com.jalvivan.excel.dragger.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * @Description: 提供当前 Activity
 */
@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity() {
        return mActivity;
    }
}
