/*
 * Defines the app's dependency-injection component tree as one Dagger root component and several
 * subcomponents, each built on Hilt's standard component interfaces. Each builder module at the
 * bottom names one subcomponent as a child of whichever component installs it, and binds that
 * child's Builder to Hilt's generic builder type. Installing those modules gives the parent links:
 * SingletonC parents ActivityRetainedC and ServiceC, ActivityRetainedC parents ActivityC and
 * ViewModelC, ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. A
 * child sees every binding of its ancestors, but a parent cannot see its children's bindings.
 */
package com.lorrilix.mobileapp.Utils;

import com.lorrilix.mobileapp.MainActivity_GeneratedInjector;
import com.lorrilix.mobileapp.Network.DatabaseModule;
import com.lorrilix.mobileapp.Network.NetworkModule;
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel_HiltModules;
import com.lorrilix.mobileapp.SplashActivity_GeneratedInjector;
import com.lorrilix.mobileapp.ViewModel.AddProfileViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.AppSettingsViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.ChangePasswordViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.CountryListViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.CouponViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.ForgotPasswordViewModelClass_HiltModules;
import com.lorrilix.mobileapp.ViewModel.GetAvatarViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.HelpCenterViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.HomeViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.LiveTvDetailViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.LoginOtpVerifyViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.LoginViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.MyAccountViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.PlanViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.ProfileViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.RazorpayViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.RegistrationViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.ResetPasswordViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.SeeAllViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.SetProfilePinViewModelClass_HiltModules;
import com.lorrilix.mobileapp.ViewModel.SplashViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.SubscriptionViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.TrendingSearchViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.UpdateProfileViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.UserAuthViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.VerifyAccountViewModel_HiltModules;
import com.lorrilix.mobileapp.ViewModel.WatchListViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MobileApplication_HiltComponents {
  /**
   * Private, so the outer class is never instantiated and only groups the nested types.
   */
  private MobileApplication_HiltComponents() {
  }

  /**
   * Child of FragmentC through ViewWithFragmentCBuilderModule. It shares the ViewScoped annotation
   * with ViewC, which Dagger accepts because neither component is an ancestor of the other.
   */
  @dagger.hilt.android.scopes.ViewScoped
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Extends the Hilt builder interface, so callers holding only ViewWithFragmentComponentBuilder
     * can create this component.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through FragmentCBuilderModule, and parent of ViewWithFragmentC.
   * FragmentScoped bindings live as long as one FragmentC instance. The entry-point interfaces add
   * accessor methods, so code holding a FragmentC can cast it and read the fragment view-model
   * factories or the child builder.
   */
  @dagger.hilt.android.scopes.FragmentScoped
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule; it installs no modules, so it sees only
   * ActivityC's bindings and those above it.
   */
  @dagger.hilt.android.scopes.ViewScoped
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC through ViewModelCBuilderModule. It installs the view-model factory
   * module and one BindsModule for each view model whose KeyModule sits in ActivityRetainedC; both
   * lists name the same view models. A new view model needs an entry in each list, or the two fall
   * out of step.
   */
  @dagger.hilt.android.scopes.ViewModelScoped
  @Subcomponent(
      modules = {
          AddProfileViewModel_HiltModules.BindsModule.class,
          AppSettingsViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          CountryListViewModel_HiltModules.BindsModule.class,
          CouponViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModelClass_HiltModules.BindsModule.class,
          GetAvatarViewModel_HiltModules.BindsModule.class,
          HelpCenterViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LiveTvDetailViewModel_HiltModules.BindsModule.class,
          LoginOtpVerifyViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MyAccountViewModel_HiltModules.BindsModule.class,
          PlanViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          RazorpayLogsViewModel_HiltModules.BindsModule.class,
          RazorpayViewModel_HiltModules.BindsModule.class,
          RegistrationViewModel_HiltModules.BindsModule.class,
          ResetPasswordViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SeeAllViewModel_HiltModules.BindsModule.class,
          SetProfilePinViewModelClass_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          SubscriptionViewModel_HiltModules.BindsModule.class,
          TrendingSearchViewModel_HiltModules.BindsModule.class,
          UpdateProfileViewModel_HiltModules.BindsModule.class,
          UserAuthViewModel_HiltModules.BindsModule.class,
          VerifyAccountViewModel_HiltModules.BindsModule.class,
          WatchListViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component: a child of ActivityRetainedC and the parent of FragmentC and ViewC
   * through the two builder modules it installs. Implementing the MainActivity and SplashActivity
   * injector interfaces puts both inject methods on this component. Those activities therefore
   * receive ActivityScoped bindings plus everything from the retained and singleton levels.
   */
  @dagger.hilt.android.scopes.ActivityScoped
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ActivityRetainedCBuilderModule. In Hilt this level outlives a
   * single Activity instance across configuration changes. Because it creates both ActivityC and
   * ViewModelC, activities and view models share its bindings, including those from the
   * saved-state and lifecycle modules.
   */
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  @Subcomponent(
      modules = {
          AddProfileViewModel_HiltModules.KeyModule.class,
          AppSettingsViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          CountryListViewModel_HiltModules.KeyModule.class,
          CouponViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModelClass_HiltModules.KeyModule.class,
          GetAvatarViewModel_HiltModules.KeyModule.class,
          HelpCenterViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LiveTvDetailViewModel_HiltModules.KeyModule.class,
          LoginOtpVerifyViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MyAccountViewModel_HiltModules.KeyModule.class,
          PlanViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          RazorpayLogsViewModel_HiltModules.KeyModule.class,
          RazorpayViewModel_HiltModules.KeyModule.class,
          RegistrationViewModel_HiltModules.KeyModule.class,
          ResetPasswordViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SeeAllViewModel_HiltModules.KeyModule.class,
          SetProfilePinViewModelClass_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          SubscriptionViewModel_HiltModules.KeyModule.class,
          TrendingSearchViewModel_HiltModules.KeyModule.class,
          UpdateProfileViewModel_HiltModules.KeyModule.class,
          UserAuthViewModel_HiltModules.KeyModule.class,
          VerifyAccountViewModel_HiltModules.KeyModule.class,
          WatchListViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule. It installs no modules, so it offers only
   * singleton bindings plus any ServiceScoped ones.
   */
  @dagger.hilt.android.scopes.ServiceScoped
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root of the tree and the only type marked Component rather than Subcomponent; Singleton-scoped
   * bindings from the database and network modules exist once per root instance. Because it
   * implements MobileApplication_GeneratedInjector, injectMobileApplication is a method on this
   * root.
   */
  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class
      }
  )
  public abstract static class SingletonC implements MobileApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Listing ViewWithFragmentC under subcomponents makes it a child of the installing component,
   * which is FragmentC here.
   */
  @Module(
      subcomponents = MobileApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Binds makes the concrete Builder answer requests for ViewWithFragmentComponentBuilder
     * without a hand-written method body.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(MobileApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, so FragmentC becomes its child.
   */
  @Module(
      subcomponents = MobileApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets code ask for the generic FragmentComponentBuilder instead of FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(MobileApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, so ViewC becomes its child.
   */
  @Module(
      subcomponents = MobileApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(MobileApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so ViewModelC becomes its child and not ActivityC's.
   */
  @Module(
      subcomponents = MobileApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(MobileApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so ActivityC becomes its child.
   */
  @Module(
      subcomponents = MobileApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(MobileApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, so ActivityRetainedC becomes a direct child of the root.
   */
  @Module(
      subcomponents = MobileApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(MobileApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, so ServiceC becomes a direct child of the root.
   */
  @Module(
      subcomponents = MobileApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(MobileApplication_HiltComponents.ServiceC.Builder builder);
  }
}
