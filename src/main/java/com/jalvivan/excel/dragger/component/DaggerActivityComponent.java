/*
 * Implements ActivityComponent. A Builder collects an ActivityModule and an AppComponent, build
 * checks that both were given, and the constructor runs initialize to set up a caching provider
 * for the activity. Each public inject overload forwards to a private helper that creates a new
 * presenter and passes it, together with the target activity, to
 * BaseMvpActivity_MembersInjector.injectMPresenter. The activity provider is the only state the
 * component keeps; presenters are never cached, so every inject call makes a fresh one.
 */
package com.jalvivan.excel.dragger.component;

import android.app.Activity;

import com.jalvivan.excel.base.BaseMvpActivity_MembersInjector;
import com.jalvivan.excel.dragger.module.ActivityModule;
import com.jalvivan.excel.dragger.module.ActivityModule_ProvideActivityFactory;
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
import com.jalvivan.excel.ui.activity.presenter.ExcelProfessionalPresenter;
import com.jalvivan.excel.ui.activity.presenter.HelpFeedbackPresenter;
import com.jalvivan.excel.ui.activity.presenter.LoginPresenter;
import com.jalvivan.excel.ui.activity.presenter.MyCollectionPresenter;
import com.jalvivan.excel.ui.activity.presenter.MySharePresenter;
import com.jalvivan.excel.ui.activity.presenter.NoteListPresenter;
import com.jalvivan.excel.ui.activity.presenter.NoteToEditPresenter;
import com.jalvivan.excel.ui.activity.presenter.SettingPresenter;
import com.jalvivan.excel.ui.activity.presenter.SplashPresenter;
import com.jalvivan.excel.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.excel.ui.activity.presenter.VipPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Final, with a private constructor, so builder().activityModule(...).appComponent(...).build() is
 * the only way to get an instance.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Set once in initialize. DoubleCheck makes the first get() call ActivityModule's factory and
   * every later get() return that same Activity.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Reached only from Builder.build, after both arguments have passed the null and presence
   * checks.
   */
  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    initialize(activityModuleParam, appComponentParam);
  }

  /**
   * A new Builder holds neither module, so both setters must be called before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects null at once with NullPointerException; calling the setter twice keeps the last
     * module given.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same rule as activityModule: a null argument throws at once, and the last value set wins.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Setter order does not matter, but a skipped setter makes build throw. For example, calling
     * only activityModule(...) passes the first check and fails on AppComponent with an
     * IllegalStateException naming that class.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }

  /**
   * Runs once from the constructor, so the provider exists before getActivity can be reached;
   * without it get() would be called on a null field.
   */
  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
  }

  /**
   * Goes through the cached provider, so ActivityModule is asked for the Activity only on the
   * first call.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each public overload only forwards to its typed helper. The helper's return value is dropped
   * because the caller already holds the instance.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(HelpFeedbackActivity helpFeedbackActivity) {
    injectHelpFeedbackActivity(helpFeedbackActivity);
  }

  @Override
  public void inject(MyShareActivity myShareActivity) {
    injectMyShareActivity(myShareActivity);
  }

  @Override
  public void inject(MyCollectionActivity myCollectionActivity) {
    injectMyCollectionActivity(myCollectionActivity);
  }

  @Override
  public void inject(VipActivity vipActivity) {
    injectVipActivity(vipActivity);
  }

  @Override
  public void inject(VideoDetailsActivity videoDetailsActivity) {
    injectVideoDetailsActivity(videoDetailsActivity);
  }

  @Override
  public void inject(NoteToEditActivity noteToEditActivity) {
    injectNoteToEditActivity(noteToEditActivity);
  }

  @Override
  public void inject(NoteListActivity listActivity) {
    injectNoteListActivity(listActivity);
  }

  @Override
  public void inject(WebUrlActivity listActivity) {
    injectWebUrlActivity(listActivity);
  }

  @Override
  public void inject(SettingActivity listActivity) {
    injectSettingActivity(listActivity);
  }

  @Override
  public void inject(ExcelProfessionalActivity listActivity) {
    injectExcelProfessionalActivity(listActivity);
  }

  @Override
  public void inject(SplashActivity listActivity) {
    injectSplashActivity(listActivity);
  }

  /**
   * A new LoginPresenter is built on every call, so no two activities share a presenter, and
   * injecting the same activity twice passes it a second, distinct object.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter());
    return instance;
  }

  private HelpFeedbackActivity injectHelpFeedbackActivity(HelpFeedbackActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new HelpFeedbackPresenter());
    return instance;
  }

  private MyShareActivity injectMyShareActivity(MyShareActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MySharePresenter());
    return instance;
  }

  private MyCollectionActivity injectMyCollectionActivity(MyCollectionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new MyCollectionPresenter());
    return instance;
  }

  private VipActivity injectVipActivity(VipActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VipPresenter());
    return instance;
  }

  private VideoDetailsActivity injectVideoDetailsActivity(VideoDetailsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoDetailsPresenter());
    return instance;
  }

  private NoteToEditActivity injectNoteToEditActivity(NoteToEditActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new NoteToEditPresenter());
    return instance;
  }

  private NoteListActivity injectNoteListActivity(NoteListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new NoteListPresenter());
    return instance;
  }

  private WebUrlActivity injectWebUrlActivity(WebUrlActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoDetailsPresenter());
    return instance;
  }

  /**
   * Like every helper here, this one touches nothing but the presenter, so the activity provider
   * is not consulted during injection.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SettingPresenter());
    return instance;
  }

  private ExcelProfessionalActivity injectExcelProfessionalActivity(ExcelProfessionalActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new ExcelProfessionalPresenter());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SplashPresenter());
    return instance;
  }
}
