/*
 * Supplies an Api.Authorities by calling ApiModule.provideAuthoritiesApi with a Retrofit drawn
 * from its provider on each get(). A singleton scope and a Named qualifier are recorded as
 * metadata, and no instance is held by this factory, so whether results are shared is decided
 * outside it.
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
public final class ApiModule_ProvideAuthoritiesApiFactory implements Factory<Api.Authorities> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideAuthoritiesApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public Api.Authorities get() {
    // The Retrofit provider is resolved first, and its result goes straight into the module call.
    return provideAuthoritiesApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideAuthoritiesApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideAuthoritiesApiFactory(module, restAdapterProvider);
  }

  public static Api.Authorities provideAuthoritiesApi(ApiModule instance, Retrofit restAdapter) {
    // The module's return value is checked, and null becomes a NullPointerException instead of an
    // injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthoritiesApi(restAdapter));
  }
}
