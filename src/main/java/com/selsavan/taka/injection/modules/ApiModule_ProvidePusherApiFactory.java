/*
 * Supplies Api.Pusher to a Dagger graph. get() resolves a Retrofit from restAdapterProvider and
 * hands it, with the stored ApiModule, to the static proxy. The proxy calls providePusherApi on
 * that module and checks the result for null. No instance is stored, so repeated get() calls
 * invoke the module method again each time.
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
public final class ApiModule_ProvidePusherApiFactory implements Factory<Api.Pusher> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvidePusherApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Pusher get() {
    return providePusherApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvidePusherApiFactory create(ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvidePusherApiFactory(module, restAdapterProvider);
  }

  /** Proxies {@link ApiModule#providePusherApi(Retrofit)}. */
  public static Api.Pusher providePusherApi(ApiModule instance, Retrofit restAdapter) {
    // A null from providePusherApi is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePusherApi(restAdapter));
  }
}
