/*
 * Dagger-generated injector that fills the injected fields of DailyDomoService from four
 * providers. injectMembers sets all of them in one call; two of the fields, mRequestCache and
 * mContext, are inherited from the service's base class. The static inject methods each set one
 * field and cover only the two fields declared in the service itself.
 */
package com.selsavan.taka.services;

import android.content.Context;

import com.selsavan.domoutils.RequestCache;
import com.selsavan.taka.network.Api;
import com.selsavan.taka.network.authentication.AuthManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DailyDomoService_MembersInjector implements MembersInjector<DailyDomoService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.DailyDomo> mDailyDomoApiProvider;

  private final Provider<AuthManager> mAuthManagerProvider;

  public DailyDomoService_MembersInjector(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.DailyDomo> mDailyDomoApiProvider,
      Provider<AuthManager> mAuthManagerProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.mDailyDomoApiProvider = mDailyDomoApiProvider;
    this.mAuthManagerProvider = mAuthManagerProvider;
  }

  /**
   * Factory method that creates an injector from the same four providers.
   */
  public static MembersInjector<DailyDomoService> create(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.DailyDomo> mDailyDomoApiProvider,
      Provider<AuthManager> mAuthManagerProvider) {
    return new DailyDomoService_MembersInjector(
        mRequestCacheProvider, mContextProvider, mDailyDomoApiProvider, mAuthManagerProvider);
  }

  @Override
  public void injectMembers(DailyDomoService instance) {
    // Each provider is queried once per injectMembers call. A provider that returns new instances
    // therefore gives each service its own objects.
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    instance.mDailyDomoApi = mDailyDomoApiProvider.get();
    instance.mAuthManager = mAuthManagerProvider.get();
  }

  /**
   * The annotation records the fully qualified field this method writes.
   */
  @InjectedFieldSignature("com.selsavan.taka.services.DailyDomoService.mDailyDomoApi")
  public static void injectMDailyDomoApi(DailyDomoService instance, Api.DailyDomo mDailyDomoApi) {
    instance.mDailyDomoApi = mDailyDomoApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.DailyDomoService.mAuthManager")
  public static void injectMAuthManager(DailyDomoService instance, AuthManager mAuthManager) {
    instance.mAuthManager = mAuthManager;
  }
}
