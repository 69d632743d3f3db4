/*
 * Supplies Api.Search by handing a Retrofit to ApiModule.provideSearchApi through the static
 * proxy, which also null-checks the result. The Retrofit is drawn from an injected provider on
 * every get(). The Singleton scope is recorded only as metadata, and this class holds the module
 * and the provider but no created service.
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
public final class ApiModule_ProvideSearchApiFactory implements Factory<Api.Search> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideSearchApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Search get() {
    return provideSearchApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideSearchApiFactory create(ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideSearchApiFactory(module, restAdapterProvider);
  }

  /** Proxies {@link ApiModule#provideSearchApi(Retrofit)}. */
  public static Api.Search provideSearchApi(ApiModule instance, Retrofit restAdapter) {
    // If the module returns null, a NullPointerException is thrown instead of a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchApi(restAdapter));
  }
}
