/*
 * Supplies Api.Users to a Dagger graph by forwarding a Retrofit to ApiModule.provideUsersApi
 * through the static proxy; the Retrofit is resolved from restAdapterProvider on every get(). The
 * proxy takes the module instance as an argument, so it can be called without building a factory.
 * Scope appears only as Singleton metadata, and the factory keeps no service instance.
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
public final class ApiModule_ProvideUsersApiFactory implements Factory<Api.Users> {

  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideUsersApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Users get() {
    return provideUsersApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideUsersApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideUsersApiFactory(module, restAdapterProvider);
  }

  /** Proxies {@link ApiModule#provideUsersApi(Retrofit)}. */
  public static Api.Users provideUsersApi(ApiModule instance, Retrofit restAdapter) {
    // A null returned by the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUsersApi(restAdapter));
  }
}
