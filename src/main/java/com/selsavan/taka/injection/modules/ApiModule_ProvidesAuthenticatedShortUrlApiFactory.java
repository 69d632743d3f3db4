/*
 * Supplies Api.AuthenticatedShortUrl by calling ApiModule.providesAuthenticatedShortUrlApi with a
 * Retrofit from an injected provider. get() resolves that Retrofit on each call and delegates to
 * the static proxy, which checks the module's result for null. The Singleton scope is recorded as
 * metadata only. The factory stores just the module and the provider and caches no result.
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
public final class ApiModule_ProvidesAuthenticatedShortUrlApiFactory
    implements Factory<Api.AuthenticatedShortUrl> {

  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvidesAuthenticatedShortUrlApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.AuthenticatedShortUrl get() {
    return providesAuthenticatedShortUrlApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvidesAuthenticatedShortUrlApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    // create() is equivalent to calling the public constructor with the same two arguments.
    return new ApiModule_ProvidesAuthenticatedShortUrlApiFactory(module, restAdapterProvider);
  }

  /** Proxies {@link ApiModule#providesAuthenticatedShortUrlApi(Retrofit)}. */
  public static Api.AuthenticatedShortUrl providesAuthenticatedShortUrlApi(ApiModule instance,
      Retrofit restAdapter) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthenticatedShortUrlApi(restAdapter));
  }
}
