/*
 * Wires an ApprovalService with five fields: mRequestCache and mContext, the Approval and Users
 * APIs, and a second requestCache field. injectMembers pulls one value from each provider in
 * constructor order and assigns it. The static injectApi, injectRequestCache and injectUserApi
 * each set one of the service's own fields. mRequestCache and requestCache come from separate
 * providers, so they hold the same object only when both providers return it.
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
public final class ApprovalService_MembersInjector implements MembersInjector<ApprovalService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Approval> apiProvider;

  private final Provider<Api.Users> userApiProvider;

  /**
   * Separate from mRequestCacheProvider even though both supply RequestCache; each fills its own
   * field.
   */
  private final Provider<RequestCache> requestCacheProvider;

  public ApprovalService_MembersInjector(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.Approval> apiProvider,
      Provider<Api.Users> userApiProvider,
      Provider<RequestCache> requestCacheProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.apiProvider = apiProvider;
    this.userApiProvider = userApiProvider;
    this.requestCacheProvider = requestCacheProvider;
  }

  public static MembersInjector<ApprovalService> create(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.Approval> apiProvider,
      Provider<Api.Users> userApiProvider,
      Provider<RequestCache> requestCacheProvider) {
    return new ApprovalService_MembersInjector(
        mRequestCacheProvider, mContextProvider, apiProvider, userApiProvider, requestCacheProvider);
  }

  @Override
  public void injectMembers(ApprovalService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    instance.api = apiProvider.get();
    instance.userApi = userApiProvider.get();
    // Runs last, after both base fields and both APIs are set. The order is only that of the
    // assignments, and none of them reads another.
    instance.requestCache = requestCacheProvider.get();
  }

  @InjectedFieldSignature("com.selsavan.taka.services.ApprovalService.api")
  public static void injectApi(ApprovalService instance, Api.Approval api) {
    instance.api = api;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.ApprovalService.requestCache")
  public static void injectRequestCache(
      ApprovalService instance, RequestCache requestCache) {
    instance.requestCache = requestCache;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.ApprovalService.userApi")
  public static void injectUserApi(ApprovalService instance, Api.Users userApi) {
    instance.userApi = userApi;
  }
}
