/*
 * Creates an Api.Cards by handing ApiModule.provideCardsApi the Retrofit that its provider yields.
 * Scope and qualifier metadata name Singleton and Named, but the factory caches nothing, so it
 * calls the module every time get() runs.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideCardsApiFactory implements Factory<Api.Cards> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideCardsApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public Api.Cards get() {
    // The provider is resolved before the module call, and a failure there prevents the module
    // from running.
    return provideCardsApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideCardsApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideCardsApiFactory(module, restAdapterProvider);
  }

  public static Api.Cards provideCardsApi(ApiModule instance, Retrofit restAdapter) {
    // checkNotNullFromProvides guards against a null result, throwing NullPointerException if one
    // appears.
    return Preconditions.checkNotNullFromProvides(instance.provideCardsApi(restAdapter));
  }
}
