/*
 * Supplies an Api.DomoCom by passing a Retrofit from its provider to ApiModule.provideDomoCom on
 * each get(). The metadata records a singleton scope and a Named qualifier, but the factory stores
 * only the module and the provider and keeps no result.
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
public final class ApiModule_ProvideDomoComFactory implements Factory<Api.DomoCom> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideDomoComFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public Api.DomoCom get() {
    // A Retrofit is fetched from the provider on each call and handed directly to the module.
    return provideDomoCom(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideDomoComFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideDomoComFactory(module, restAdapterProvider);
  }

  public static Api.DomoCom provideDomoCom(ApiModule instance, Retrofit restAdapter) {
    // checkNotNullFromProvides rejects a null from the module by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDomoCom(restAdapter));
  }
}
