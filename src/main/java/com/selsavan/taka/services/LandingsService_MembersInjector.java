/*
 * Injects a request cache, a context and a landings API into an existing LandingsService.
 * Providers are supplied once, through the constructor or the create factory, and kept in final
 * fields, so the same injector can fill any number of services. Each injectMembers call asks every
 * provider for a value and writes the first two fields directly, while the landings API goes
 * through the public static injectLandingsApi.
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
public final class LandingsService_MembersInjector implements MembersInjector<LandingsService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Landings> landingsApiProvider;

  public LandingsService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Landings> landingsApiProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.landingsApiProvider = landingsApiProvider;
  }

  public static MembersInjector<LandingsService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.Landings> landingsApiProvider) {
    return new LandingsService_MembersInjector(mRequestCacheProvider, mContextProvider, landingsApiProvider);
  }

  @Override
  public void injectMembers(LandingsService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    injectLandingsApi(instance, landingsApiProvider.get());
  }

  // The signature annotation records which field this static setter writes, and calling it alone
  // sets only the landings API.
  @InjectedFieldSignature("com.selsavan.taka.services.LandingsService.landingsApi")
  public static void injectLandingsApi(LandingsService instance, Api.Landings landingsApi) {
    instance.landingsApi = landingsApi;
  }
}
