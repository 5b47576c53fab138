/*
 * Implements FragmentComponent in the same shape as the activity component. A Builder gathers a
 * FragmentModule and an AppComponent, build checks both, and initialize wraps FragmentModule's
 * activity factory in a caching provider. Each inject overload passes a newly created presenter,
 * together with the fragment, to BaseMvpFragment_MembersInjector.injectMPresenter. The cached
 * Activity provider is the only shared state; presenters are made per call.
 */
package com.jalvivan.excel.dragger.component;

import android.app.Activity;

import com.jalvivan.excel.base.BaseMvpFragment_MembersInjector;
import com.jalvivan.excel.dragger.module.FragmentModule;
import com.jalvivan.excel.dragger.module.FragmentModule_ProvideActivityFactory;
import com.jalvivan.excel.ui.fragment.CutTheHitFragment;
import com.jalvivan.excel.ui.fragment.GraphicTuFragment;
import com.jalvivan.excel.ui.fragment.HomeFragment;
import com.jalvivan.excel.ui.fragment.MediaEditorFragment;
import com.jalvivan.excel.ui.fragment.MineFragment;
import com.jalvivan.excel.ui.fragment.QuickShearFragment;
import com.jalvivan.excel.ui.fragment.VideoJcFragment;
import com.jalvivan.excel.ui.fragment.presenter.CutTheHitFragmentPresenter;
import com.jalvivan.excel.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;
import com.jalvivan.excel.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.excel.ui.fragment.presenter.MineFragmentPresenter;
import com.jalvivan.excel.ui.fragment.presenter.VideoCourseFragmentPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * After the first get(), every getActivity call on this component returns the Activity that
   * FragmentModule supplied, so one component instance stays tied to one activity.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Reached only through Builder.build, after both requirements have passed.
   */
  private DaggerFragmentComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null argument throws NullPointerException at once, and repeated calls keep the last
     * module.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Setter order does not matter, but skipping either one makes build throw
     * IllegalStateException. For example, setting only appComponent(...) fails on FragmentModule.
     */
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }
  }

  /**
   * Called once from the constructor, so the provider exists before any getActivity call.
   */
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each overload forwards to a private helper. A fragment class without an overload here cannot
   * be injected by this component.
   */
  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  @Override
  public void inject(VideoJcFragment fragment) {
    injectVideoJcFragment(fragment);
  }

  @Override
  public void inject(CutTheHitFragment fragment) {
    injectCutTheHitFragment(fragment);
  }

  @Override
  public void inject(MediaEditorFragment fragment) {
    injectMediaEditorFragment(fragment);
  }

  @Override
  public void inject(QuickShearFragment fragment) {
    injectQuickShearFragment(fragment);
  }

  @Override
  public void inject(GraphicTuFragment fragment) {
    injectGraphicTuFragment(fragment);
  }

  /**
   * HomeFragmentPreserter is created new on every call, so fragments never share a presenter
   * instance.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new HomeFragmentPreserter());
    return instance;
  }

  /**
   * Injection only supplies the presenter; the Activity provider plays no part in it.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new MineFragmentPresenter());
    return instance;
  }

  private VideoJcFragment injectVideoJcFragment(VideoJcFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new VideoCourseFragmentPresenter());
    return instance;
  }

  private CutTheHitFragment injectCutTheHitFragment(CutTheHitFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CutTheHitFragmentPresenter());
    return instance;
  }

  private MediaEditorFragment injectMediaEditorFragment(MediaEditorFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CutTheHitFragmentPresenter());
    return instance;
  }

  private QuickShearFragment injectQuickShearFragment(QuickShearFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CutTheHitFragmentPresenter());
    return instance;
  }

  private GraphicTuFragment injectGraphicTuFragment(GraphicTuFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new GraphicTutorialsFragmentPresenter());
    return instance;
  }
}
