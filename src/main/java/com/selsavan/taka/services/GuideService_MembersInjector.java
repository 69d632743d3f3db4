/*
 * Fills the injectable fields of an already built GuideService. Three providers come in through
 * the constructor or the static create factory and stay in final fields, so one injector can be
 * reused for many services. Each injectMembers call asks every provider for a value. The request
 * cache and context fields are assigned directly, while the guide API field is set through the
 * static injectApi.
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
public final class GuideService_MembersInjector implements MembersInjector<GuideService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Guide> apiProvider;

  public GuideService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Guide> apiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<GuideService> create(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Guide> apiProvider) {
    return new GuideService_MembersInjector(mRequestCacheProvider, mContextProvider, apiProvider);
  }

  @Override
  public void injectMembers(GuideService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectApi(instance, apiProvider.get());
  }

  // The annotation names the exact field this setter writes, and calling the method alone sets
  // only that field.
  @InjectedFieldSignature("com.selsavan.taka.services.GuideService.api")
  public static void injectApi(GuideService instance, Api.Guide api) {
    instance.api = api;
  }
}
