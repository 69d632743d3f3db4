/*
 * Builds an Api.Buzz2 from a Retrofit supplied by its provider, through ApiModule.provideBuzz2.
 * Unlike the singleton-scoped factories, its scope metadata is empty, so it records no scope. Each
 * get() builds the value by calling the module again.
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

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideBuzz2Factory implements Factory<Api.Buzz2> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideBuzz2Factory(ApiModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public Api.Buzz2 get() {
    // The adapter is requested from its provider on every call, then handed to the module.
    return provideBuzz2(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideBuzz2Factory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideBuzz2Factory(module, restAdapterProvider);
  }

  public static Api.Buzz2 provideBuzz2(ApiModule instance, Retrofit restAdapter) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBuzz2(restAdapter));
  }
}
