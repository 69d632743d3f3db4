/*
 * Supplies the Api.Features service. get() pulls a Retrofit from restAdapterProvider and passes it
 * to the static provideFeaturesApi, which calls ApiModule.provideFeaturesApi and fails on a null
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

/**
 * The Singleton marker records the binding's scope, but get() holds no instance itself. Each call
 * reaches the module method again, so keeping one shared object is left to whatever wraps this
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvideFeaturesApiFactory implements Factory<Api.Features> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideFeaturesApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Features get() {
    return provideFeaturesApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideFeaturesApiFactory create(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideFeaturesApiFactory(module, restAdapterProvider);
  }

  public static Api.Features provideFeaturesApi(ApiModule module, Retrofit retrofit) {
    // A null from the module method stops here with a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.provideFeaturesApi(retrofit));
  }
}
