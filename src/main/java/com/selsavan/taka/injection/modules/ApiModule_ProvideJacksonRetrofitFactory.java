/*
 * Builds a Retrofit through ApiModule.provideJacksonRetrofit from an OkHttpClient and an
 * ApiEndpoint, each taken from its own provider. Unlike the other Retrofit factories here, it
 * receives no Gson, so any converter setup happens inside the module method. get() resolves both
 * inputs and hands them to the static provideJacksonRetrofit, which rejects a null result.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.model.ApiEndpoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The binding is unscoped, so each get() produces a new module call.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvideJacksonRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiEndpoint> endpointProvider;

  public ApiModule_ProvideJacksonRetrofitFactory(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiEndpoint> endpointProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public final Retrofit get() {
    // The client is resolved before the endpoint because of left-to-right argument evaluation. A
    // failure in clientProvider means endpointProvider is never asked.
    return provideJacksonRetrofit(module, clientProvider.get(), endpointProvider.get());
  }

  public static ApiModule_ProvideJacksonRetrofitFactory create(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiEndpoint> endpointProvider) {
    return new ApiModule_ProvideJacksonRetrofitFactory(module, clientProvider, endpointProvider);
  }

  public static Retrofit provideJacksonRetrofit(
      ApiModule module, OkHttpClient client, ApiEndpoint endpoint) {
    // Fails with NullPointerException rather than passing a null Retrofit on to the services built
    // from it.
    return Preconditions.checkNotNullFromProvides(module.provideJacksonRetrofit(client, endpoint));
  }
}
