/*
 * Dagger module that supplies, in the fragment scope, the Activity that the given Fragment is
 * attached to.
 */
package com.jalvivan.excel.dragger.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.jalvivan.excel.dragger.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * @Description: 提供 Fragment 所在的 Activity
 */
@Module
public class FragmentModule {

    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Provides
    @FragmentScope
    Activity provideActivity() {
        // getActivity() returns null while the Fragment is detached, so this is only usable after
        // attachment.
        return mFragment.getActivity();
    }
}
