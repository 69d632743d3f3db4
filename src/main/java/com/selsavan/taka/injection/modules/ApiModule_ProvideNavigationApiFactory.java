/*
 * Supplies an Api.Pages object built by ApiModule.provideNavigationApi from a Retrofit taken from
 * the injected provider. get() delegates to the static provideNavigationApi, which rejects a null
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvideNavigationApiFactory implements Factory<Api.Pages> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideNavigationApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Pages get() {
    return provideNavigationApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideNavigationApiFactory create(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideNavigationApiFactory(module, restAdapterProvider);
  }

  public static Api.Pages provideNavigationApi(ApiModule module, Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideNavigationApi(retrofit));
  }
}
