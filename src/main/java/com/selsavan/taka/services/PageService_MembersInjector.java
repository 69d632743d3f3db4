/*
 * Fills the injectable fields of an existing PageService from eight providers, given through the
 * constructor or the create factory, whose parameter orders match. Each injectMembers call asks
 * every provider for a value in declaration order and assigns the request cache and context fields
 * directly. It passes each of the six remaining values through its own public static setter. The
 * providers are final fields, so one injector can fill many services. The class-level qualifier
 * metadata lists javax.inject.Named because the preferences setter is qualified by name.
 */
package com.selsavan.taka.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsavan.domoutils.RequestCache;
import com.selsavan.taka.network.Api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PageService_MembersInjector implements MembersInjector<PageService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Pages> pagesApiProvider;

  // A second Context provider, separate from mContextProvider: it fills the context field while
  // mContextProvider fills mContext, and each is asked on its own, so each field gets whatever its
  // own provider returns.
  private final Provider<Context> contextProvider;

  private final Provider<PageLayoutService> pageLayoutServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AppStoreService> appStoreServiceProvider;

  // Supplies the SharedPreferences bound under the name instance.prefs, matching the Named
  // qualifier on injectMPreferences.
  private final Provider<SharedPreferences> mPreferencesProvider;

  public PageService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Pages> pagesApiProvider,
      Provider<Context> contextProvider, Provider<PageLayoutService> pageLayoutServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<AppStoreService> appStoreServiceProvider,
      Provider<SharedPreferences> mPreferencesProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.pagesApiProvider = pagesApiProvider;
    this.contextProvider = contextProvider;
    this.pageLayoutServiceProvider = pageLayoutServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.appStoreServiceProvider = appStoreServiceProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<PageService> create(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Pages> pagesApiProvider,
      Provider<Context> contextProvider, Provider<PageLayoutService> pageLayoutServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<AppStoreService> appStoreServiceProvider,
      Provider<SharedPreferences> mPreferencesProvider) {
    return new PageService_MembersInjector(mRequestCacheProvider, mContextProvider, pagesApiProvider, contextProvider, pageLayoutServiceProvider, userServiceProvider, appStoreServiceProvider, mPreferencesProvider);
  }

  @Override
  public void injectMembers(PageService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    // The six setters used from here on are public and static, so a caller can set any one of
    // these fields without an injector instance.
    injectPagesApi(instance, pagesApiProvider.get());
    injectContext(instance, contextProvider.get());
    injectPageLayoutService(instance, pageLayoutServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectAppStoreService(instance, appStoreServiceProvider.get());
    injectMPreferences(instance, mPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.services.PageService.pagesApi")
  public static void injectPagesApi(PageService instance, Api.Pages pagesApi) {
    instance.pagesApi = pagesApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.PageService.context")
  public static void injectContext(PageService instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.PageService.pageLayoutService")
  public static void injectPageLayoutService(PageService instance, PageLayoutService pageLayoutService) {
    instance.pageLayoutService = pageLayoutService;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.PageService.userService")
  public static void injectUserService(PageService instance, UserService userService) {
    instance.userService = userService;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.PageService.appStoreService")
  public static void injectAppStoreService(PageService instance, AppStoreService appStoreService) {
    instance.appStoreService = appStoreService;
  }

  // The Named qualifier picks which SharedPreferences binding this field takes, so a binding
  // without this name does not fill it.
  @Named("instance.prefs")
  @InjectedFieldSignature("com.selsavan.taka.services.PageService.mPreferences")
  public static void injectMPreferences(PageService instance, SharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
