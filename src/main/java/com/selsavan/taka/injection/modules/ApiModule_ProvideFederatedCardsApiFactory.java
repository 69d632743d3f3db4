/*
 * Supplies an Api.Cards object built by ApiModule.provideFederatedCardsApi from a Retrofit taken
 * from the injected provider. Callers without a factory can use the static
 * provideFederatedCardsApi directly, which adds the same non-null check that get() goes through.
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvideFederatedCardsApiFactory implements Factory<Api.Cards> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideFederatedCardsApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Cards get() {
    // The Retrofit is fetched anew on each get(), so the service is built from whatever instance
    // restAdapterProvider returns at that moment.
    return provideFederatedCardsApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideFederatedCardsApiFactory create(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideFederatedCardsApiFactory(module, restAdapterProvider);
  }

  public static Api.Cards provideFederatedCardsApi(ApiModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideFederatedCardsApi(retrofit));
  }
}
