/*
 * Provides a BuzzApi by passing a Retrofit from its provider to ApiModule.provideBuzz3 whenever
 * get() is invoked. Its scope metadata is empty, so no scope is recorded, and the factory keeps no
 * result, which means every call reaches the module again.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.buzz.BuzzApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideBuzz3Factory implements Factory<BuzzApi> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideBuzz3Factory(ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public BuzzApi get() {
    // The Retrofit provider is queried on each call, before delegating to the module.
    return provideBuzz3(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideBuzz3Factory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideBuzz3Factory(module, restAdapterProvider);
  }

  public static BuzzApi provideBuzz3(ApiModule instance, Retrofit restAdapter) {
    // A null from the module raises a NullPointerException here, so no caller receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideBuzz3(restAdapter));
  }
}
