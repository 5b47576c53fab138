/*
 * Root singleton graph built only from AppModule; the activity and fragment components list it as
 * a dependency.
 */
package com.jalvivan.excel.dragger.component;

import com.jalvivan.excel.MyApplication;
import com.jalvivan.excel.dragger.ContextLife;
import com.jalvivan.excel.dragger.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * @Description: Application 相关注入
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    // Dependent components see only bindings exposed by methods like this one, and the qualifier
    // must match the one on AppModule's binding.
    @ContextLife("Application")
    MyApplication getContext();
}
