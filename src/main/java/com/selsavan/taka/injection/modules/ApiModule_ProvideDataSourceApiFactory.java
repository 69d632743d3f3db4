/*
 * Provides an Api.DataSource by calling ApiModule.provideDataSourceApi with a Retrofit from its
 * provider each time get() runs. The metadata records a singleton scope and a Named qualifier,
 * though this factory caches nothing and leaves any sharing to the component that holds it.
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
public final class ApiModule_ProvideDataSourceApiFactory implements Factory<Api.DataSource> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideDataSourceApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public Api.DataSource get() {
    // The adapter is resolved from its provider, then passed to the module, on every call.
    return provideDataSourceApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideDataSourceApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideDataSourceApiFactory(module, restAdapterProvider);
  }

  public static Api.DataSource provideDataSourceApi(ApiModule instance, Retrofit restAdapter) {
    // Any null result from the module is turned into a NullPointerException instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDataSourceApi(restAdapter));
  }
}
