/*
 * Creates an Api.Documents from the Retrofit that its provider supplies, by way of
 * ApiModule.provideDocumentsApi. A singleton scope and Named qualifier are recorded as metadata
 * only, and the factory holds no instance, so each get() calls the module again.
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
public final class ApiModule_ProvideDocumentsApiFactory implements Factory<Api.Documents> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideDocumentsApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public Api.Documents get() {
    // The provider is resolved before delegation, so a failure in it stops the call before the
    // module is reached.
    return provideDocumentsApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideDocumentsApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideDocumentsApiFactory(module, restAdapterProvider);
  }

  public static Api.Documents provideDocumentsApi(ApiModule instance, Retrofit restAdapter) {
    // A null returned by the module raises NullPointerException, so injection never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentsApi(restAdapter));
  }
}
