/*
 * Supplies the Api.Projects service by forwarding to ApiModule.provideProjectsApi with a Retrofit
 * from an injected provider. The constructor only stores the module and provider. The work happens
 * in get(), which resolves a Retrofit on every call and routes it through the static proxy. The
 * Singleton scope is metadata only, so this factory holds no instance itself.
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
public final class ApiModule_ProvideProjectsApiFactory implements Factory<Api.Projects> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideProjectsApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Projects get() {
    return provideProjectsApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideProjectsApiFactory create(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideProjectsApiFactory(module, restAdapterProvider);
  }

  /** Proxies {@link ApiModule#provideProjectsApi(Retrofit)}. */
  public static Api.Projects provideProjectsApi(ApiModule instance, Retrofit restAdapter) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideProjectsApi(restAdapter));
  }
}
