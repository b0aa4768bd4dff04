/*
 * Builds the app's object graph with Dagger. inject(App) gives App a DispatchingAndroidInjector
 * whose class-keyed map sends nine activities and the navigation drawer fragment to providers of
 * their subcomponent factories. Injecting a screen looks up its class, takes a new factory from
 * that provider, and the factory's subcomponent fills the screen's fields, including a further
 * dispatcher over the same map. The one piece of state every subcomponent shares is an
 * AccountDataManager cached by DoubleCheck. ServerApi, BatchFileUploader and presenters are built
 * anew per injection, except that each MemorialActivity subcomponent keeps one presenter.
 * initialize runs in the constructor because the map reads the provider fields.
 */
package com.zenneno.memory.inject;

import com.zenneno.memory.App;
import com.zenneno.memory.App_MembersInjector;
import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.BatchFileUploader_Factory;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.ServerApi_Factory;
import com.zenneno.memory.model.resource.AccountDataManager;
import com.zenneno.memory.model.resource.AccountDataManager_Factory;
import com.zenneno.memory.ui.component.WebViewActivity;
import com.zenneno.memory.ui.component.WebViewActivity_MembersInjector;
import com.zenneno.memory.ui.component.nav.NavigationDrawerFragment;
import com.zenneno.memory.ui.component.nav.NavigationDrawerFragment_MembersInjector;
import com.zenneno.memory.ui.login.LoginActivity;
import com.zenneno.memory.ui.login.LoginActivity_MembersInjector;
import com.zenneno.memory.ui.login.LoginMainFragment_Factory;
import com.zenneno.memory.ui.login.LoginPhoneFragment_Factory;
import com.zenneno.memory.ui.login.LoginPresenter;
import com.zenneno.memory.ui.main.MainActivity;
import com.zenneno.memory.ui.main.MainActivity_MembersInjector;
import com.zenneno.memory.ui.main.MainPresenter;
import com.zenneno.memory.ui.main.MainTabFragment_Factory;
import com.zenneno.memory.ui.main.SearchResultActivity;
import com.zenneno.memory.ui.main.SearchResultActivity_MembersInjector;
import com.zenneno.memory.ui.main.SearchResultListFragment_Factory;
import com.zenneno.memory.ui.main.SettingActivity;
import com.zenneno.memory.ui.main.SettingActivity_MembersInjector;
import com.zenneno.memory.ui.main.SettingFragment_Factory;
import com.zenneno.memory.ui.memorial.MemorialActivity;
import com.zenneno.memory.ui.memorial.MemorialActivity_MembersInjector;
import com.zenneno.memory.ui.memorial.MemorialEditFragment_Factory;
import com.zenneno.memory.ui.memorial.MemorialEditPeopleFragment_Factory;
import com.zenneno.memory.ui.memorial.MemorialFollowerListFragment_Factory;
import com.zenneno.memory.ui.memorial.MemorialPresenter;
import com.zenneno.memory.ui.memorial.MemorialPresenter_Factory;
import com.zenneno.memory.ui.memorial.MemorialQuickCreateFragment_Factory;
import com.zenneno.memory.ui.memorial.MemorialTabFragment_Factory;
import com.zenneno.memory.ui.memorial.MemorialVisitorListFragment_Factory;
import com.zenneno.memory.ui.post.PostCommentActivity;
import com.zenneno.memory.ui.post.PostCommentActivity_MembersInjector;
import com.zenneno.memory.ui.post.PostCommentFragment_Factory;
import com.zenneno.memory.ui.post.PostEditorFragment_Factory;
import com.zenneno.memory.ui.post.PostPresenter;
import com.zenneno.memory.ui.story.EventListFragment_Factory;
import com.zenneno.memory.ui.story.StoryActivity;
import com.zenneno.memory.ui.story.StoryActivity_MembersInjector;
import com.zenneno.memory.ui.story.StoryEventCommentFragment_Factory;
import com.zenneno.memory.ui.story.StoryEventEditorFragment_Factory;
import com.zenneno.memory.ui.story.StoryPresenter;
import com.zenneno.memory.ui.user.UserActivity;
import com.zenneno.memory.ui.user.UserActivity_MembersInjector;
import com.zenneno.memory.ui.user.UserFragment_Factory;
import com.zenneno.memory.ui.user.UserMeFragment_Factory;
import com.zenneno.memory.ui.user.UserMeMessageFragment_Factory;
import com.zenneno.memory.ui.user.UserMessageFragment_Factory;
import com.zenneno.memory.ui.user.UserPostListFragment_Factory;
import com.zenneno.memory.ui.user.UserPresenter;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Instances come only from create() through Builder. Its only public instance method is
 * inject(App), and the inner subcomponent classes read its provider fields directly through the
 * enclosing instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Each of these ten factory-provider fields is set once in initialize and becomes the value
  // under the matching class key in activityInjectors.
  private Provider<AppModule_MainActivityInjector.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;

  private Provider<AppModule_SettingActivityInjector.SettingActivitySubcomponent.Factory>
      settingActivitySubcomponentFactoryProvider;

  private Provider<AppModule_LoginActivityInjector.LoginActivitySubcomponent.Factory>
      loginActivitySubcomponentFactoryProvider;

  private Provider<AppModule_PostCommentActivityInjector.PostCommentActivitySubcomponent.Factory>
      postCommentActivitySubcomponentFactoryProvider;

  private Provider<AppModule_UserActivityInjector.UserActivitySubcomponent.Factory>
      userActivitySubcomponentFactoryProvider;

  private Provider<AppModule_SearchResultActivityActivityInjector.SearchResultActivitySubcomponent.Factory>
      searchResultActivitySubcomponentFactoryProvider;

  private Provider<AppModule_MemorialActivityInjector.MemorialActivitySubcomponent.Factory>
      memorialActivitySubcomponentFactoryProvider;

  private Provider<AppModule_StoryActivityInjector.StoryActivitySubcomponent.Factory>
      storyActivitySubcomponentFactoryProvider;

  private Provider<AppModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory>
      webViewActivitySubcomponentFactoryProvider;

  private Provider<AppModule_NavigationDrawerFragmentInjector.NavigationDrawerFragmentSubcomponent.Factory>
      navigationDrawerFragmentSubcomponentFactoryProvider;

  // Scoped to this component: the DoubleCheck wrapper set in initialize creates the
  // AccountDataManager on the first get() and returns that same instance afterwards. Every
  // presenter, ServerApi and screen across all subcomponents therefore sees one shared object.
  private Provider<AccountDataManager> accountDataManagerProvider;

  // Runs once from the constructor and must finish before activityInjectors or any subcomponent
  // reads these fields, because each field is null until it is assigned here.
  private void initialize() {
    // Each get() returns a new factory object rather than a cached one. The factories are inner
    // classes, so they reach this component's fields and dispatchingAndroidInjector() through the
    // enclosing instance.
    this.mainActivitySubcomponentFactoryProvider =
        new Provider<AppModule_MainActivityInjector.MainActivitySubcomponent.Factory>() {

          @Override
          public AppModule_MainActivityInjector.MainActivitySubcomponent.Factory get() {
            return new MainActivitySubcomponentFactory();
          }
        };
    this.settingActivitySubcomponentFactoryProvider =
        new Provider<AppModule_SettingActivityInjector.SettingActivitySubcomponent.Factory>() {

          @Override
          public AppModule_SettingActivityInjector.SettingActivitySubcomponent.Factory get() {
            return new SettingActivitySubcomponentFactory();
          }
        };
    this.loginActivitySubcomponentFactoryProvider =
        new Provider<AppModule_LoginActivityInjector.LoginActivitySubcomponent.Factory>() {

          @Override
          public AppModule_LoginActivityInjector.LoginActivitySubcomponent.Factory get() {
            return new LoginActivitySubcomponentFactory();
          }
        };
    this.postCommentActivitySubcomponentFactoryProvider =
        new Provider<AppModule_PostCommentActivityInjector.PostCommentActivitySubcomponent.Factory>() {

          @Override
          public AppModule_PostCommentActivityInjector.PostCommentActivitySubcomponent.Factory get() {
            return new PostCommentActivitySubcomponentFactory();
          }
        };
    this.userActivitySubcomponentFactoryProvider =
        new Provider<AppModule_UserActivityInjector.UserActivitySubcomponent.Factory>() {

          @Override
          public AppModule_UserActivityInjector.UserActivitySubcomponent.Factory get() {
            return new UserActivitySubcomponentFactory();
          }
        };
    this.searchResultActivitySubcomponentFactoryProvider =
        new Provider<AppModule_SearchResultActivityActivityInjector.SearchResultActivitySubcomponent.Factory>() {

          @Override
          public AppModule_SearchResultActivityActivityInjector.SearchResultActivitySubcomponent.Factory get() {
            return new SearchResultActivitySubcomponentFactory();
          }
        };
    this.memorialActivitySubcomponentFactoryProvider =
        new Provider<AppModule_MemorialActivityInjector.MemorialActivitySubcomponent.Factory>() {

          @Override
          public AppModule_MemorialActivityInjector.MemorialActivitySubcomponent.Factory get() {
            return new MemorialActivitySubcomponentFactory();
          }
        };
    this.storyActivitySubcomponentFactoryProvider =
        new Provider<AppModule_StoryActivityInjector.StoryActivitySubcomponent.Factory>() {

          @Override
          public AppModule_StoryActivityInjector.StoryActivitySubcomponent.Factory get() {
            return new StoryActivitySubcomponentFactory();
          }
        };
    this.webViewActivitySubcomponentFactoryProvider =
        new Provider<AppModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory>() {

          @Override
          public AppModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory get() {
            return new WebViewActivitySubcomponentFactory();
          }
        };
    this.navigationDrawerFragmentSubcomponentFactoryProvider =
        new Provider<AppModule_NavigationDrawerFragmentInjector.NavigationDrawerFragmentSubcomponent.Factory>() {

          @Override
          public AppModule_NavigationDrawerFragmentInjector.NavigationDrawerFragmentSubcomponent.Factory get() {
            return new NavigationDrawerFragmentSubcomponentFactory();
          }
        };
    // AccountDataManager_Factory builds a new instance on every get(). DoubleCheck.provider wraps
    // it so that only the first get() calls through, and it does so under a lock, so concurrent
    // first calls still yield one instance.
    this.accountDataManagerProvider =
        DoubleCheck.provider(AccountDataManager_Factory.create());
  }

  // Maps each injectable activity and fragment class to the factory of its subcomponent.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectors() {
    // The expected size of ten matches the ten put calls below, one for each screen class.
    MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
    mapBuilder.put(MainActivity.class, mainActivitySubcomponentFactoryProvider);
    mapBuilder.put(SettingActivity.class, settingActivitySubcomponentFactoryProvider);
    mapBuilder.put(LoginActivity.class, loginActivitySubcomponentFactoryProvider);
    mapBuilder.put(PostCommentActivity.class, postCommentActivitySubcomponentFactoryProvider);
    mapBuilder.put(UserActivity.class, userActivitySubcomponentFactoryProvider);
    mapBuilder.put(SearchResultActivity.class, searchResultActivitySubcomponentFactoryProvider);
    mapBuilder.put(MemorialActivity.class, memorialActivitySubcomponentFactoryProvider);
    mapBuilder.put(StoryActivity.class, storyActivitySubcomponentFactoryProvider);
    mapBuilder.put(WebViewActivity.class, webViewActivitySubcomponentFactoryProvider);
    // The fragment shares this class-keyed map with the activities, so a dispatcher from this
    // component, whichever screen holds it, can also resolve NavigationDrawerFragment.
    mapBuilder.put(NavigationDrawerFragment.class, navigationDrawerFragmentSubcomponentFactoryProvider);
    // A new map is built on every call, but its values are the same provider fields, so every
    // dispatcher resolves a given class to the same provider.
    return mapBuilder.build();
  }

  // Private, so instances come only from Builder.build(), and initialize() sets every provider
  // before the object is handed out.
  private DaggerAppComponent() {
    initialize();
  }

  // Same as new Builder().build(). The Builder takes no modules or instances, so no configuration
  // can be passed in.
  public static AppComponent create() {
    return new Builder().build();
  }

  // Creates a new dispatcher on every call, over a fresh activityInjectors() map and an empty
  // second map. Example: injecting a StoryActivity looks up StoryActivity.class and gets
  // storyActivitySubcomponentFactoryProvider. That provider's get() returns a new
  // StoryActivitySubcomponentFactory, whose create() returns a StoryActivitySubcomponentImpl,
  // which then injects the activity.
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectors(), Collections.emptyMap());
  }

  // Stores a new dispatcher in App through App_MembersInjector and returns the same App object it
  // was given.
  private App injectApp(App instance) {
    App_MembersInjector.injectInjector(instance, dispatchingAndroidInjector());
    return instance;
  }

  // Delegates to injectApp and discards the returned instance. Calling it again replaces App's
  // injector with another new dispatcher over the same providers.
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  // The private constructor means only create() can make a Builder, and build() takes nothing, so
  // every component starts from the same empty configuration.
  public static final class Builder {
    private Builder() {
    }

    public AppComponent build() {
      return new DaggerAppComponent();
    }
  }

  // Each factory below null-checks its argument before building the subcomponent, then returns a
  // new subcomponent on every call.
  private final class MainActivitySubcomponentFactory
      implements AppModule_MainActivityInjector.MainActivitySubcomponent.Factory {
    @Override
    public AppModule_MainActivityInjector.MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      // The activity is passed to the subcomponent constructor, which does not store it; injection
      // later acts on the instance given to inject().
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  private final class SettingActivitySubcomponentFactory
      implements AppModule_SettingActivityInjector.SettingActivitySubcomponent.Factory {
    @Override
    public AppModule_SettingActivityInjector.SettingActivitySubcomponent create(SettingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingActivitySubcomponentImpl(activity);
    }
  }

  private final class LoginActivitySubcomponentFactory
      implements AppModule_LoginActivityInjector.LoginActivitySubcomponent.Factory {
    @Override
    public AppModule_LoginActivityInjector.LoginActivitySubcomponent create(LoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(activity);
    }
  }

  private final class PostCommentActivitySubcomponentFactory
      implements AppModule_PostCommentActivityInjector.PostCommentActivitySubcomponent.Factory {
    @Override
    public AppModule_PostCommentActivityInjector.PostCommentActivitySubcomponent create(PostCommentActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PostCommentActivitySubcomponentImpl(activity);
    }
  }

  private final class UserActivitySubcomponentFactory
      implements AppModule_UserActivityInjector.UserActivitySubcomponent.Factory {
    @Override
    public AppModule_UserActivityInjector.UserActivitySubcomponent create(UserActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UserActivitySubcomponentImpl(activity);
    }
  }

  private final class SearchResultActivitySubcomponentFactory
      implements AppModule_SearchResultActivityActivityInjector.SearchResultActivitySubcomponent.Factory {
    @Override
    public AppModule_SearchResultActivityActivityInjector.SearchResultActivitySubcomponent create(SearchResultActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SearchResultActivitySubcomponentImpl(activity);
    }
  }

  private final class MemorialActivitySubcomponentFactory
      implements AppModule_MemorialActivityInjector.MemorialActivitySubcomponent.Factory {
    @Override
    public AppModule_MemorialActivityInjector.MemorialActivitySubcomponent create(MemorialActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MemorialActivitySubcomponentImpl(activity);
    }
  }

  private final class StoryActivitySubcomponentFactory
      implements AppModule_StoryActivityInjector.StoryActivitySubcomponent.Factory {
    @Override
    public AppModule_StoryActivityInjector.StoryActivitySubcomponent create(StoryActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StoryActivitySubcomponentImpl(activity);
    }
  }

  private final class WebViewActivitySubcomponentFactory
      implements AppModule_WebViewActivityInjector.WebViewActivitySubcomponent.Factory {
    @Override
    public AppModule_WebViewActivityInjector.WebViewActivitySubcomponent create(WebViewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WebViewActivitySubcomponentImpl(activity);
    }
  }

  private final class NavigationDrawerFragmentSubcomponentFactory
      implements AppModule_NavigationDrawerFragmentInjector.NavigationDrawerFragmentSubcomponent.Factory {
    @Override
    public AppModule_NavigationDrawerFragmentInjector.NavigationDrawerFragmentSubcomponent create(NavigationDrawerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NavigationDrawerFragmentSubcomponentImpl(fragment);
    }
  }

  // Unscoped: this class has no fields and no caching, so each getter below builds a new object on
  // every call. Only accountDataManagerProvider hands out a shared instance.
  private final class MainActivitySubcomponentImpl
      implements AppModule_MainActivityInjector.MainActivitySubcomponent {
    private MainPresenter getMainPresenter() {
      // One call builds two ServerApi objects: one goes straight to the presenter and one is made
      // inside getBatchFileUploader(). The presenter and its uploader therefore hold different
      // ServerApi instances but the same AccountDataManager.
      return new MainPresenter(accountDataManagerProvider.get(), getServerApi(), getBatchFileUploader());
    }

    private ServerApi getServerApi() {
      return new ServerApi(accountDataManagerProvider.get());
    }

    private BatchFileUploader getBatchFileUploader() {
      return new BatchFileUploader(getServerApi(), accountDataManagerProvider.get());
    }

    private MainActivitySubcomponentImpl(MainActivity activity) {

    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // The activity gets its own new dispatcher over the same class map, separate from the one
      // stored in App.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // DoubleCheck.lazy defers building the tab fragment until the Lazy's first get(), then
      // returns that same fragment for later calls on that Lazy.
      MainActivity_MembersInjector.injectTabFragment(instance, DoubleCheck.lazy(MainTabFragment_Factory.getInstance()));
      // Unlike the fragment, the presenter is built at injection time, together with its two
      // ServerApi objects and one BatchFileUploader.
      MainActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
      return instance;
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  // Builds the same MainPresenter graph as the MainActivity subcomponent. Each SettingActivity
  // injection gets its own new presenter, never one shared with MainActivity.
  private final class SettingActivitySubcomponentImpl
      implements AppModule_SettingActivityInjector.SettingActivitySubcomponent {
    private MainPresenter getMainPresenter() {
      return new MainPresenter(accountDataManagerProvider.get(), getServerApi(), getBatchFileUploader());
    }

    private ServerApi getServerApi() {
      return new ServerApi(accountDataManagerProvider.get());
    }

    private BatchFileUploader getBatchFileUploader() {
      return new BatchFileUploader(getServerApi(), accountDataManagerProvider.get());
    }

    private SettingActivitySubcomponentImpl(SettingActivity activity) {

    }

    private SettingActivity injectSettingActivity(SettingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Despite the setter's name, a Lazy is passed: SettingFragment_Factory builds the fragment
      // on the first get(), and the Lazy keeps that instance.
      SettingActivity_MembersInjector.injectFragmentProvider(instance, DoubleCheck.lazy(SettingFragment_Factory.create()));
      SettingActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
      return instance;
    }

    @Override
    public void inject(SettingActivity activity) {
      injectSettingActivity(activity);
    }
  }

  // Same unscoped pattern, with a LoginPresenter. The two login fragments sit behind separate Lazy
  // wrappers, so each is built only when the activity reads it.
  private final class LoginActivitySubcomponentImpl
      implements AppModule_LoginActivityInjector.LoginActivitySubcomponent {
    private LoginPresenter getLoginPresenter() {
      return new LoginPresenter(accountDataManagerProvider.get(), getServerApi(), getBatchFileUploader());
    }

    private ServerApi getServerApi() {
      return new ServerApi(accountDataManagerProvider.get());
    }

    private BatchFileUploader getBatchFileUploader() {
      return new BatchFileUploader(getServerApi(), accountDataManagerProvider.get());
    }

    private LoginActivitySubcomponentImpl(LoginActivity activity) {

    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      LoginActivity_MembersInjector.injectPresenter(instance, getLoginPresenter());
      LoginActivity_MembersInjector.injectMainFragment(instance, DoubleCheck.lazy(LoginMainFragment_Factory.create()));
      LoginActivity_MembersInjector.injectPhoneFragment(instance, DoubleCheck.lazy(LoginPhoneFragment_Factory.create()));
      return instance;
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }
  }

  // Each PostCommentActivity injection yields one PostPresenter, one BatchFileUploader and two
  // ServerApi objects. It also yields two Lazy fragments, which are not built until read.
  private final class PostCommentActivitySubcomponentImpl
      implements AppModule_PostCommentActivityInjector.PostCommentActivitySubcomponent {
    private PostPresenter getPostPresenter() {
      return new PostPresenter(accountDataManagerProvider.get(), getServerApi(), getBatchFileUploader());
    }

    private ServerApi getServerApi() {
      return new ServerApi(accountDataManagerProvider.get());
    }

    private BatchFileUploader getBatchFileUploader() {
      return new BatchFileUploader(getServerApi(), accountDataManagerProvider.get());
    }

    private PostCommentActivitySubcomponentImpl(PostCommentActivity activity) {

    }

    private PostCommentActivity injectPostCommentActivity(PostCommentActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      PostCommentActivity_MembersInjector.injectCommentFragment(instance, DoubleCheck.lazy(PostCommentFragment_Factory.create()));
      PostCommentActivity_MembersInjector.injectEditorFragment(instance, DoubleCheck.lazy(PostEditorFragment_Factory.getInstance()));
      PostCommentActivity_MembersInjector.injectPresenter(instance, getPostPresenter());
      return instance;
    }

    @Override
    public void inject(PostCommentActivity activity) {
      injectPostCommentActivity(activity);
    }
  }

  // Injects five Lazy fragments and a new UserPresenter. Only the presenter is built during
  // inject(); each fragment is built the first time its Lazy is read.
  private final class UserActivitySubcomponentImpl
      implements AppModule_UserActivityInjector.UserActivitySubcomponent {
    private UserPresenter getUserPresenter() {
      return new UserPresenter(accountDataManagerProvider.get(), getServerApi(), getBatchFileUploader());
    }

    private ServerApi getServerApi() {
      return new ServerApi(accountDataManagerProvider.get());
    }

    private BatchFileUploader getBatchFileUploader() {
      return new BatchFileUploader(getServerApi(), accountDataManagerProvider.get());
    }

    private UserActivitySubcomponentImpl(UserActivity activity) {

    }

    private UserActivity injectUserActivity(UserActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      UserActivity_MembersInjector.injectPostListFragment(instance, DoubleCheck.lazy(UserPostListFragment_Factory.create()));
      UserActivity_MembersInjector.injectUserFragment(instance, DoubleCheck.lazy(UserFragment_Factory.create()));
      UserActivity_MembersInjector.injectMeFragment(instance, DoubleCheck.lazy(UserMeFragment_Factory.create()));
      UserActivity_MembersInjector.injectMeMessageFragment(instance, DoubleCheck.lazy(UserMeMessageFragment_Factory.create()));
      UserActivity_MembersInjector.injectMessageFragment(instance, DoubleCheck.lazy(UserMessageFragment_Factory.create()));
      UserActivity_MembersInjector.injectPresenter(instance, getUserPresenter());
      return instance;
    }

    @Override
    public void inject(UserActivity activity) {
      injectUserActivity(activity);
    }
  }

  // SearchResultActivity also receives a MainPresenter, built fresh here with its own ServerApi
  // and BatchFileUploader objects.
  private final class SearchResultActivitySubcomponentImpl
      implements AppModule_SearchResultActivityActivityInjector.SearchResultActivitySubcomponent {
    private MainPresenter getMainPresenter() {
      return new MainPresenter(accountDataManagerProvider.get(), getServerApi(), getBatchFileUploader());
    }

    private ServerApi getServerApi() {
      return new ServerApi(accountDataManagerProvider.get());
    }

    private BatchFileUploader getBatchFileUploader() {
      return new BatchFileUploader(getServerApi(), accountDataManagerProvider.get());
    }

    private SearchResultActivitySubcomponentImpl(SearchResultActivity activity) {

    }

    private SearchResultActivity injectSearchResultActivity(SearchResultActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      SearchResultActivity_MembersInjector.injectFragmentProvider(instance, DoubleCheck.lazy(SearchResultListFragment_Factory.create()));
      SearchResultActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
      return instance;
    }

    @Override
    public void inject(SearchResultActivity activity) {
      injectSearchResultActivity(activity);
    }
  }

  // Unlike the other activity subcomponents, this one keeps provider fields. That lets the
  // presenter be cached for the life of the subcomponent instead of being rebuilt on each request.
  private final class MemorialActivitySubcomponentImpl
      implements AppModule_MemorialActivityInjector.MemorialActivitySubcomponent {
    /**
     * Unscoped: each get() creates a new ServerApi from the shared AccountDataManager. The
     * uploader and the presenter built below therefore receive different ServerApi instances.
     */
    private Provider<ServerApi> serverApiProvider;

    /**
     * Also unscoped, and read only when the presenter factory below first builds the presenter.
     */
    private Provider<BatchFileUploader> batchFileUploaderProvider;

    // One presenter instance is shared for the lifetime of this subcomponent.
    private Provider<MemorialPresenter> memorialPresenterProvider;

    /**
     * Order matters here. Each create() call captures the provider objects the fields hold at that
     * moment, so serverApiProvider must be set before the uploader factory, and both before the
     * presenter factory. Otherwise those factories would hold null.
     */
    private void initialize(final MemorialActivity activity) {
      this.serverApiProvider = ServerApi_Factory.create(accountDataManagerProvider);
      this.batchFileUploaderProvider =
          BatchFileUploader_Factory.create(serverApiProvider, accountDataManagerProvider);
      // The factory creates a new subcomponent for each MemorialActivity, so two activity
      // instances get two presenters. Within one subcomponent, later get() calls return the first
      // presenter.
      this.memorialPresenterProvider =
          DoubleCheck.provider(MemorialPresenter_Factory.create(accountDataManagerProvider, serverApiProvider, batchFileUploaderProvider));
    }

    private MemorialActivity injectMemorialActivity(MemorialActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // This get() builds the presenter at injection time, pulling in two new ServerApi objects
      // and one BatchFileUploader. The six fragments below stay unbuilt until their Lazy is read.
      MemorialActivity_MembersInjector.injectPresenter(instance, memorialPresenterProvider.get());
      MemorialActivity_MembersInjector.injectTabFragmentProvider(instance, DoubleCheck.lazy(MemorialTabFragment_Factory.create()));
      MemorialActivity_MembersInjector.injectQuickCreateFragmentProvider(instance, DoubleCheck.lazy(MemorialQuickCreateFragment_Factory.create()));
      MemorialActivity_MembersInjector.injectEditFragmentProvider(instance, DoubleCheck.lazy(MemorialEditFragment_Factory.create()));
      MemorialActivity_MembersInjector.injectEditPeopleFragmentProvider(instance, DoubleCheck.lazy(MemorialEditPeopleFragment_Factory.create()));
      MemorialActivity_MembersInjector.injectFollowerListFragmentProvider(instance, DoubleCheck.lazy(MemorialFollowerListFragment_Factory.create()));
      MemorialActivity_MembersInjector.injectVisitorListFragmentProvider(instance, DoubleCheck.lazy(MemorialVisitorListFragment_Factory.create()));
      return instance;
    }

    /**
     * The providers are set in the constructor so they exist before inject(...) can ever be called.
     */
    private MemorialActivitySubcomponentImpl(MemorialActivity activity) {
      // The activity argument is passed on to initialize, which builds its providers only from
      // component-level state.
      initialize(activity);
    }

    @Override
    public void inject(MemorialActivity activity) {
      injectMemorialActivity(activity);
    }
  }

  // Unscoped like most subcomponents: each StoryActivity injection gets a new StoryPresenter with
  // its own ServerApi and BatchFileUploader.
  private final class StoryActivitySubcomponentImpl
      implements AppModule_StoryActivityInjector.StoryActivitySubcomponent {
    private StoryPresenter getStoryPresenter() {
      return new StoryPresenter(accountDataManagerProvider.get(), getServerApi(), getBatchFileUploader());
    }

    private ServerApi getServerApi() {
      return new ServerApi(accountDataManagerProvider.get());
    }

    private BatchFileUploader getBatchFileUploader() {
      return new BatchFileUploader(getServerApi(), accountDataManagerProvider.get());
    }

    private StoryActivitySubcomponentImpl(StoryActivity activity) {

    }

    private StoryActivity injectStoryActivity(StoryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // Three Lazy fragment holders: the event list and comment fragments use getInstance()
      // factories and the editor uses a create() factory. None of them is built until read.
      StoryActivity_MembersInjector.injectEventListProvider(instance, DoubleCheck.lazy(EventListFragment_Factory.getInstance()));
      StoryActivity_MembersInjector.injectCommentProvider(instance, DoubleCheck.lazy(StoryEventCommentFragment_Factory.getInstance()));
      StoryActivity_MembersInjector.injectEditorProvider(instance, DoubleCheck.lazy(StoryEventEditorFragment_Factory.create()));
      StoryActivity_MembersInjector.injectPresenter(instance, getStoryPresenter());
      return instance;
    }

    @Override
    public void inject(StoryActivity activity) {
      injectStoryActivity(activity);
    }
  }

  // Needs no presenter or uploader. The activity gets the shared AccountDataManager and one new
  // ServerApi directly.
  private final class WebViewActivitySubcomponentImpl
      implements AppModule_WebViewActivityInjector.WebViewActivitySubcomponent {
    private ServerApi getServerApi() {
      return new ServerApi(accountDataManagerProvider.get());
    }

    private WebViewActivitySubcomponentImpl(WebViewActivity activity) {

    }

    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      WebViewActivity_MembersInjector.injectAccountDataManager(instance, accountDataManagerProvider.get());
      // This ServerApi wraps the same AccountDataManager injected on the line above.
      WebViewActivity_MembersInjector.injectServerApi(instance, getServerApi());
      return instance;
    }

    @Override
    public void inject(WebViewActivity activity) {
      injectWebViewActivity(activity);
    }
  }

  // The only fragment subcomponent. It goes through DaggerFragment_MembersInjector instead of the
  // activities' DaggerAppCompatActivity_MembersInjector.
  private final class NavigationDrawerFragmentSubcomponentImpl
      implements AppModule_NavigationDrawerFragmentInjector.NavigationDrawerFragmentSubcomponent {
    private NavigationDrawerFragmentSubcomponentImpl(NavigationDrawerFragment fragment) {

    }

    private NavigationDrawerFragment injectNavigationDrawerFragment(
        NavigationDrawerFragment instance) {
      // The fragment also gets a new dispatcher over the same class map used for the activities.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjector());
      // The drawer sees the same AccountDataManager instance as every activity and presenter.
      NavigationDrawerFragment_MembersInjector.injectAccountDataManager(instance, accountDataManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(NavigationDrawerFragment fragment) {
      injectNavigationDrawerFragment(fragment);
    }
  }
}
