/*
 * Supplies the Api.Landings service. get() takes a Retrofit from restAdapterProvider and passes it
 * to the static provideLandingsApi, which calls ApiModule.provideLandingsApi and throws on a null
 * result.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.network.Api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The Singleton marker records scope only; this class has no field for a built service and calls
 * the module on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvideLandingsApiFactory implements Factory<Api.Landings> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideLandingsApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Landings get() {
    return provideLandingsApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideLandingsApiFactory create(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideLandingsApiFactory(module, restAdapterProvider);
  }

  public static Api.Landings provideLandingsApi(ApiModule module, Retrofit retrofit) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(module.provideLandingsApi(retrofit));
  }
}
