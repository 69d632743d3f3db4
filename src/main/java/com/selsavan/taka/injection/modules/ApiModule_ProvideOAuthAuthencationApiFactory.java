/*
 * Supplies Api.OAuthAuthentication by forwarding to the module method with a Retrofit drawn from
 * an injected provider. Each get() asks the provider for a Retrofit, then the static proxy calls
 * the module and rejects a null result. The Singleton scope is recorded only as metadata, and this
 * class caches nothing.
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
public final class ApiModule_ProvideOAuthAuthencationApiFactory
    implements Factory<Api.OAuthAuthentication> {

  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideOAuthAuthencationApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.OAuthAuthentication get() {
    // The Retrofit is resolved on every call, not once at construction.
    return provideOAuthAuthencationApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideOAuthAuthencationApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideOAuthAuthencationApiFactory(module, restAdapterProvider);
  }

  /** Proxies {@link ApiModule#provideOAuthAuthencationApi(Retrofit)}. */
  public static Api.OAuthAuthentication provideOAuthAuthencationApi(ApiModule instance,
      Retrofit restAdapter) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOAuthAuthencationApi(restAdapter));
  }
}
