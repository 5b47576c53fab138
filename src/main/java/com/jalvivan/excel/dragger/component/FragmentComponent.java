/*
 * Declares the fragment-scoped graph. It depends on AppComponent for application bindings and on
 * FragmentModule for the activity, and DaggerFragmentComponent implements it.
 */
package com.jalvivan.excel.dragger.component;

import android.app.Activity;

import com.jalvivan.excel.dragger.FragmentScope;
import com.jalvivan.excel.dragger.module.FragmentModule;
import com.jalvivan.excel.ui.fragment.CutTheHitFragment;
import com.jalvivan.excel.ui.fragment.GraphicTuFragment;
import com.jalvivan.excel.ui.fragment.HomeFragment;
import com.jalvivan.excel.ui.fragment.MediaEditorFragment;
import com.jalvivan.excel.ui.fragment.MineFragment;
import com.jalvivan.excel.ui.fragment.QuickShearFragment;
import com.jalvivan.excel.ui.fragment.VideoJcFragment;

import dagger.Component;

/**
 * @Description: Fragment 相关注入
 */
@FragmentScope
@Component(dependencies = {AppComponent.class}, modules = {FragmentModule.class})
public interface FragmentComponent {
    // Exposes FragmentModule's Activity, which the implementation caches for each component
    // instance.
    Activity getActivity();

    // Injection goes by the declared parameter type, so each new fragment class needs its own
    // overload here and a matching helper in DaggerFragmentComponent.
    void inject(HomeFragment homeFragment);

    void inject(MineFragment mineFragment);

    void inject(VideoJcFragment mineFragment);

    void inject(CutTheHitFragment cutTheHitFragment);

    void inject(MediaEditorFragment mediaEditorFragment);

    void inject(QuickShearFragment quickShearFragment);

    void inject(GraphicTuFragment graphicTuFragment);
}
