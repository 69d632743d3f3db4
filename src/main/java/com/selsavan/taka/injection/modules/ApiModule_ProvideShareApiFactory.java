/*
 * Supplies Api.Share to a Dagger graph. The constructor or create() captures the module and a
 * Retrofit provider. get() then resolves a Retrofit each time and passes it to the static proxy,
 * which invokes provideShareApi on the module. Nothing is cached here, and the Singleton scope is
 * metadata only.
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
public final class ApiModule_ProvideShareApiFactory implements Factory<Api.Share> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideShareApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Share get() {
    return provideShareApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideShareApiFactory create(ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideShareApiFactory(module, restAdapterProvider);
  }

  /** Proxies {@link ApiModule#provideShareApi(Retrofit)}. */
  public static Api.Share provideShareApi(ApiModule instance, Retrofit restAdapter) {
    // A null service from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideShareApi(restAdapter));
  }
}
