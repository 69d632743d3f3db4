/*
 * Builds a Retrofit through ApiModule.provideNoAuthRetrofitWithoutRedirects from the same three
 * inputs as the other Gson-based Retrofit factories: an OkHttpClient, an ApiEndpoint and a Gson.
 * Whatever sets this Retrofit apart is decided inside that module method, not here. get() resolves
 * the providers and hands the values to the static method, which rejects a null result.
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
public final class ApiModule_ProvideNoAuthRetrofitWithoutRedirectsFactory
    implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiEndpoint> endpointProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideNoAuthRetrofitWithoutRedirectsFactory(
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
    // Arguments are evaluated left to right, so clientProvider runs first, then endpointProvider,
    // then gsonProvider. If any of them fails, the module method is never reached.
    return provideNoAuthRetrofitWithoutRedirects(
        module, clientProvider.get(), endpointProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideNoAuthRetrofitWithoutRedirectsFactory create(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiEndpoint> endpointProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideNoAuthRetrofitWithoutRedirectsFactory(
        module, clientProvider, endpointProvider, gsonProvider);
  }

  public static Retrofit provideNoAuthRetrofitWithoutRedirects(
      ApiModule module, OkHttpClient client, ApiEndpoint endpoint, Gson gson) {
    // Throws NullPointerException when the module returns null, instead of handing a null Retrofit
    // to dependents.
    return Preconditions.checkNotNullFromProvides(
        module.provideNoAuthRetrofitWithoutRedirects(client, endpoint, gson));
  }
}
