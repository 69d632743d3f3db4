/*
 * Sets the request cache, context and AppStore API fields of an AppStoreService from three
 * providers when injectMembers runs. The static injectAppStoreApi sets appStoreApi alone. The
 * constructor and create only store the providers without calling them, so nothing is resolved
 * until an instance is injected.
 */
package com.selsavan.taka.services;

import android.content.Context;

import com.selsavan.domoutils.RequestCache;
import com.selsavan.taka.network.Api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AppStoreService_MembersInjector implements MembersInjector<AppStoreService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.AppStore> appStoreApiProvider;

  public AppStoreService_MembersInjector(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.AppStore> appStoreApiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.appStoreApiProvider = appStoreApiProvider;
  }

  public static MembersInjector<AppStoreService> create(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.AppStore> appStoreApiProvider) {
    return new AppStoreService_MembersInjector(
        mRequestCacheProvider, mContextProvider, appStoreApiProvider);
  }

  @Override
  public void injectMembers(AppStoreService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    // get is called once per injection, so the life of the API object follows that provider's
    // binding.
    instance.appStoreApi = appStoreApiProvider.get();
  }

  @InjectedFieldSignature("com.selsavan.taka.services.AppStoreService.appStoreApi")
  public static void injectAppStoreApi(AppStoreService instance, Api.AppStore appStoreApi) {
    instance.appStoreApi = appStoreApi;
  }
}
