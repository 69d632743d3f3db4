/*
 * Builds a Retrofit through ApiModule.provideNoAuthRetrofit from an OkHttpClient, an ApiEndpoint
 * and a Gson, each drawn from its own provider. get() resolves the three inputs and passes them to
 * the static provideNoAuthRetrofit, which rejects a null result. The binding is unscoped and this
 * class keeps no instance, so every get() triggers a new module call.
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

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvideNoAuthRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiEndpoint> endpointProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideNoAuthRetrofitFactory(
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
    // Providers are asked in argument order (client, endpoint, Gson), and an exception from any of
    // them aborts the call before the module method runs.
    return provideNoAuthRetrofit(
        module, clientProvider.get(), endpointProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideNoAuthRetrofitFactory create(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiEndpoint> endpointProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideNoAuthRetrofitFactory(
        module, clientProvider, endpointProvider, gsonProvider);
  }

  public static Retrofit provideNoAuthRetrofit(
      ApiModule module, OkHttpClient client, ApiEndpoint endpoint, Gson gson) {
    // A null Retrofit from the module raises NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(
        module.provideNoAuthRetrofit(client, endpoint, gson));
  }
}
