/*
 * Assigns dependencies to the fields of an existing InboxService. The request cache, context and
 * inbox API providers arrive through the constructor or create and are held in final fields for
 * reuse across services. On each injectMembers call every provider is asked once, in that order.
 * The first two values are written straight into fields and the API value is passed through
 * injectApi.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxService_MembersInjector implements MembersInjector<InboxService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Inbox> apiProvider;

  public InboxService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Inbox> apiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<InboxService> create(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Inbox> apiProvider) {
    return new InboxService_MembersInjector(mRequestCacheProvider, mContextProvider, apiProvider);
  }

  @Override
  public void injectMembers(InboxService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectApi(instance, apiProvider.get());
  }

  // Static setter for the api field, usable without an injector instance when only the inbox API
  // needs setting.
  @InjectedFieldSignature("com.selsavan.taka.services.InboxService.api")
  public static void injectApi(InboxService instance, Api.Inbox api) {
    instance.api = api;
  }
}
