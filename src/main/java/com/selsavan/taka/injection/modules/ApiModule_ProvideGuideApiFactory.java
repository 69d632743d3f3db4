/*
 * Supplies the Api.Guide service. get() obtains a Retrofit from restAdapterProvider and passes it
 * to the static provideGuideApi, which delegates to ApiModule.provideGuideApi and fails on a null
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
 * Singleton is only recorded here as metadata. get() has no field to hold a built instance, so it
 * calls the module every time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvideGuideApiFactory implements Factory<Api.Guide> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideGuideApiFactory(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public final Api.Guide get() {
    return provideGuideApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideGuideApiFactory create(
      ApiModule module, Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideGuideApiFactory(module, restAdapterProvider);
  }

  public static Api.Guide provideGuideApi(ApiModule module, Retrofit retrofit) {
    // A null service from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideGuideApi(retrofit));
  }
}
