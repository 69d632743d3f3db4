/*
 * Creates an Api.Approval by passing the Retrofit from its provider into
 * ApiModule.provideApprovalApi. The metadata records a singleton scope and a Named qualifier, but
 * the factory does no caching, so any single shared instance comes from how the enclosing
 * component wraps it.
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
public final class ApiModule_ProvideApprovalApiFactory implements Factory<Api.Approval> {
  private final ApiModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public ApiModule_ProvideApprovalApiFactory(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public Api.Approval get() {
    // The provider is asked for the adapter on every call, before the module method runs.
    return provideApprovalApi(module, restAdapterProvider.get());
  }

  public static ApiModule_ProvideApprovalApiFactory create(ApiModule module,
      Provider<Retrofit> restAdapterProvider) {
    return new ApiModule_ProvideApprovalApiFactory(module, restAdapterProvider);
  }

  public static Api.Approval provideApprovalApi(ApiModule instance, Retrofit restAdapter) {
    // A null result from the module fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApprovalApi(restAdapter));
  }
}
