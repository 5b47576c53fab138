/*
 * Dagger module that gives the dependency graph the MyApplication instance passed to its
 * constructor, as a singleton qualified by ContextLife("Application").
 */
package com.jalvivan.excel.dragger.module;

import com.jalvivan.excel.MyApplication;
import com.jalvivan.excel.dragger.ContextLife;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final MyApplication application;

    public AppModule(MyApplication application){
        this.application = application;
    }

    @ContextLife("Application")
    @Provides
    @Singleton
    MyApplication provideApplicationContext() {
        return application;
    }
}
