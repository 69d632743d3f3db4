/*
 * Turns a Retrofit from its provider into an Api.AppStore through ApiModule.provideAppStoreApi
 * whenever get() is called. The singleton scope and Named qualifier appear only as metadata, and
 * this class stores nothing but the module and the provider.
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
public final class ApiModule_ProvideAppStoreApiFactory implements Factory<Api.AppStore> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideAppStoreApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public Api.AppStore get() {
    // Each call resolves the Retrofit provider and then delegates to the module, so repeated calls
    // rerun the module method.
    return provideAppStoreApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideAppStoreApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideAppStoreApiFactory(module, restAdapterProvider);
  }

  public static Api.AppStore provideAppStoreApi(ApiModule instance, Retrofit restAdapter) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, rather
    // than injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppStoreApi(restAdapter));
  }
}
