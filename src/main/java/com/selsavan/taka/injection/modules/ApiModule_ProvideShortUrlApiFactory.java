/*
 * Supplies Api.ShortUrl by calling ApiModule.provideShortUrlApi with a Retrofit resolved from an
 * injected provider. get() resolves the Retrofit on every call and delegates to the static proxy,
 * which null-checks what the module returns. The Singleton scope is recorded as metadata only. A
 * separate factory in this package supplies Api.AuthenticatedShortUrl from the same kind of
 * Retrofit provider.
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
public final class ApiModule_ProvideShortUrlApiFactory implements Factory<Api.ShortUrl> {

  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideShortUrlApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.ShortUrl get() {
    return provideShortUrlApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideShortUrlApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideShortUrlApiFactory(module, restAdapterProvider);
  }

  /** Proxies {@link ApiModule#provideShortUrlApi(Retrofit)}. */
  public static Api.ShortUrl provideShortUrlApi(ApiModule instance, Retrofit restAdapter) {
    // Throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideShortUrlApi(restAdapter));
  }
}
