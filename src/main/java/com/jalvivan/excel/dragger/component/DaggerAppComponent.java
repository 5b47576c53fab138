/*
 * Implements AppComponent. Its Builder requires an AppModule, and the component keeps one
 * provider: the first getContext call asks AppModule's factory for the MyApplication, and later
 * calls return that cached object.
 */
package com.jalvivan.excel.dragger.component;

import com.jalvivan.excel.MyApplication;
import com.jalvivan.excel.dragger.module.AppModule;
import com.jalvivan.excel.dragger.module.AppModule_ProvideApplicationContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<MyApplication> provideApplicationContextProvider;

  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * A null argument throws NullPointerException here, before build is reached.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException when appModule(...) was never called.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }

  private void initialize(final AppModule appModuleParam) {
    this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));
  }

  @Override
  public MyApplication getContext() {
    return provideApplicationContextProvider.get();
  }
}
