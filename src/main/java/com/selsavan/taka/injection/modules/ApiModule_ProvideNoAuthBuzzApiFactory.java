/*
 * Supplies an Api.Buzz2 built by ApiModule.provideNoAuthBuzzApi from a Retrofit taken from
 * restAdapterProvider. get() forwards to the static provideNoAuthBuzzApi, which holds the non-null
 * check.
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
 * Which Retrofit is used depends on what the component wires into restAdapterProvider. The
 * recorded Singleton scope is not applied by this class itself.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvideNoAuthBuzzApiFactory implements Factory<Api.Buzz2> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideNoAuthBuzzApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Buzz2 get() {
    return provideNoAuthBuzzApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideNoAuthBuzzApiFactory create(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideNoAuthBuzzApiFactory(module, restAdapterProvider);
  }

  public static Api.Buzz2 provideNoAuthBuzzApi(ApiModule module, Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideNoAuthBuzzApi(retrofit));
  }
}
