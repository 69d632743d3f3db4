/*
 * Fills an AlertService's fields for Dagger. injectMembers takes one value from each of four
 * providers and assigns them in constructor order. The static injectApi and injectContext each set
 * a single field directly. mContext and context are fed by two separate Context providers, so they
 * may hold different objects depending on how each is bound. mRequestCache and mContext get no
 * static setter here.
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
public final class AlertService_MembersInjector implements MembersInjector<AlertService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Alerts> apiProvider;

  /**
   * Kept apart from mContextProvider even though both supply Context, because each feeds its own
   * field.
   */
  private final Provider<Context> contextProvider;

  public AlertService_MembersInjector(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.Alerts> apiProvider,
      Provider<Context> contextProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AlertService> create(
      Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider,
      Provider<Api.Alerts> apiProvider,
      Provider<Context> contextProvider) {
    return new AlertService_MembersInjector(
        mRequestCacheProvider, mContextProvider, apiProvider, contextProvider);
  }

  @Override
  public void injectMembers(AlertService instance) {
    // Each provider's get runs once per injection, and a second injection overwrites all four
    // fields with fresh lookups.
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    instance.api = apiProvider.get();
    instance.context = contextProvider.get();
  }

  @InjectedFieldSignature("com.selsavan.taka.services.AlertService.api")
  public static void injectApi(AlertService instance, Api.Alerts api) {
    instance.api = api;
  }

  @InjectedFieldSignature("com.selsavan.taka.services.AlertService.context")
  public static void injectContext(AlertService instance, Context context) {
    instance.context = context;
  }
}
