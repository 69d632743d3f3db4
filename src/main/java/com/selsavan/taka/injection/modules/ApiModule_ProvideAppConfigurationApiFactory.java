/*
 * Produces an Api.AppConfiguration by calling ApiModule.provideAppConfigurationApi with the
 * Retrofit that its provider returns. The metadata marks a singleton scope and a Named qualifier,
 * yet the factory itself holds no instance between calls, so each get() asks the module again.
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
public final class ApiModule_ProvideAppConfigurationApiFactory implements Factory<Api.AppConfiguration> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideAppConfigurationApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public Api.AppConfiguration get() {
    // Fetching the adapter and calling the module both happen on every call, and the provider is
    // resolved first.
    return provideAppConfigurationApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideAppConfigurationApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideAppConfigurationApiFactory(module, restAdapterProvider);
  }

  public static Api.AppConfiguration provideAppConfigurationApi(ApiModule instance,
      Retrofit restAdapter) {
    // Rejects a null result from the module with a NullPointerException, so injection sites never
    // see null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigurationApi(restAdapter));
  }
}
