/*
 * Supplies Api.Properties by passing a Retrofit to ApiModule.providePropertiesApi through a static
 * proxy; get() resolves that Retrofit from an injected provider on each call. The static proxy can
 * also be called directly with a module and a Retrofit, skipping the provider. Results are not
 * cached here, and the Singleton annotation records scope only as metadata.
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
public final class ApiModule_ProvidePropertiesApiFactory implements Factory<Api.Properties> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvidePropertiesApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Properties get() {
    return providePropertiesApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvidePropertiesApiFactory create(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvidePropertiesApiFactory(module, restAdapterProvider);
  }

  /** Proxies {@link ApiModule#providePropertiesApi(Retrofit)}. */
  public static Api.Properties providePropertiesApi(ApiModule instance, Retrofit restAdapter) {
    // Rejects a null return from the module with a NullPointerException, so consumers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.providePropertiesApi(restAdapter));
  }
}
