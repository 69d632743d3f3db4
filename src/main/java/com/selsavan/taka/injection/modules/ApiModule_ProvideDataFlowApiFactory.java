/*
 * Builds an Api.DataFlow by handing a Retrofit from its provider to ApiModule.provideDataFlowApi.
 * Metadata marks a singleton scope and a Named qualifier, but this class only forwards calls and
 * stores no result, so the module runs on every get().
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
public final class ApiModule_ProvideDataFlowApiFactory implements Factory<Api.DataFlow> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideDataFlowApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public Api.DataFlow get() {
    // The Retrofit provider is asked for an adapter each time, before the module method is called.
    return provideDataFlowApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideDataFlowApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideDataFlowApiFactory(module, restAdapterProvider);
  }

  public static Api.DataFlow provideDataFlowApi(ApiModule instance, Retrofit restAdapter) {
    // checkNotNullFromProvides throws NullPointerException if the module gives back null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataFlowApi(restAdapter));
  }
}
