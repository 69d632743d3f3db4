/*
 * Builds a Retrofit through ApiModule.provideFederatedRetrofit from three separately provided
 * inputs: an OkHttpClient, an ApiEndpoint and a Gson. get() resolves all three and passes them to
 * the static provideFederatedRetrofit, which rejects a null result. The binding is unscoped and no
 * caching happens here, so each get() yields whatever a fresh module call returns.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.model.ApiEndpoint;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * With no scope recorded, callers that inject this Retrofit more than once trigger one module call
 * per injection.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvideFederatedRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiEndpoint> endpointProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideFederatedRetrofitFactory(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiEndpoint> endpointProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.endpointProvider = endpointProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final Retrofit get() {
    // Java evaluates arguments left to right, so the providers are asked in order: client,
    // endpoint, then Gson. If one throws, the later ones are never called and the module method is
    // not reached.
    return provideFederatedRetrofit(
        module, clientProvider.get(), endpointProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideFederatedRetrofitFactory create(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiEndpoint> endpointProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideFederatedRetrofitFactory(
        module, clientProvider, endpointProvider, gsonProvider);
  }

  public static Retrofit provideFederatedRetrofit(
      ApiModule module, OkHttpClient client, ApiEndpoint endpoint, Gson gson) {
    // Throws NullPointerException when the module returns null, so a missing Retrofit fails at
    // construction time rather than at first use.
    return Preconditions.checkNotNullFromProvides(
        module.provideFederatedRetrofit(client, endpoint, gson));
  }
}
