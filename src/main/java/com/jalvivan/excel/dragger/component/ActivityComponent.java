/*
 * Declares the activity-scoped graph. It reads application-wide bindings from AppComponent and the
 * current activity from ActivityModule, and offers one inject method per supported activity.
 * DaggerActivityComponent implements it, so a new activity needs an overload here and a helper
 * there.
 */
package com.jalvivan.excel.dragger.component;

import android.app.Activity;

import com.jalvivan.excel.dragger.ActivityScope;
import com.jalvivan.excel.dragger.module.ActivityModule;
import com.jalvivan.excel.ui.activity.ExcelProfessionalActivity;
import com.jalvivan.excel.ui.activity.HelpFeedbackActivity;
import com.jalvivan.excel.ui.activity.LoginActivity;
import com.jalvivan.excel.ui.activity.MyCollectionActivity;
import com.jalvivan.excel.ui.activity.MyShareActivity;
import com.jalvivan.excel.ui.activity.NoteListActivity;
import com.jalvivan.excel.ui.activity.NoteToEditActivity;
import com.jalvivan.excel.ui.activity.SettingActivity;
import com.jalvivan.excel.ui.activity.SplashActivity;
import com.jalvivan.excel.ui.activity.VideoDetailsActivity;
import com.jalvivan.excel.ui.activity.VipActivity;
import com.jalvivan.excel.ui.activity.WebUrlActivity;

import dagger.Component;

/**
 * @Description: Activity 相关注入
 */
//Component注解是把被注入的对象和注入者(ActivityModule、AppComponent)连接起来的桥梁（接口），
//modules 为 module 列表，dependencies 为依赖的 Component
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class})
public interface ActivityComponent {

    // Returns the activity bound by ActivityModule; the implementation caches it, so repeated
    // calls on one component instance give the same object.
    Activity getActivity();

    // Members injection goes by the declared parameter type. An activity is only filled when an
    // overload for its exact class exists, so a subclass passed through a supertype method would
    // not get its own members.
    void inject(LoginActivity loginActivity);

    void inject(HelpFeedbackActivity helpFeedbackActivity);

    void inject(MyShareActivity myShareActivity);

    void inject(MyCollectionActivity myCollectionActivity);

    void inject(VipActivity vipActivity);

    void inject(VideoDetailsActivity videoDetailsActivity);

    void inject(NoteToEditActivity noteToEditActivity);

    void inject(NoteListActivity listActivity);

    void inject(WebUrlActivity listActivity);

    void inject(SettingActivity listActivity);

    void inject(ExcelProfessionalActivity listActivity);

    void inject(SplashActivity listActivity);
}
