/*
 * Supplies a Retrofit instance by passing an OkHttpClient, an ApiEndpoint and a Gson to
 * ApiModule.provideRetrofit. The API service factories in this package take a Provider<Retrofit>,
 * the type this class implements. Its ScopeMetadata is empty, so no scope is recorded. Nothing
 * here caches: each get() resolves all three dependencies and calls the module method again.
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
public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiEndpoint> endpointProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideRetrofitFactory(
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
    // Dependencies are resolved in argument order (client, then endpoint, then Gson), so a failure
    // in an earlier provider stops the later ones from being asked.
    return provideRetrofit(
        module, clientProvider.get(), endpointProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiEndpoint> endpointProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideRetrofitFactory(
        module, clientProvider, endpointProvider, gsonProvider);
  }

  /** Proxies {@link ApiModule#provideRetrofit(OkHttpClient, ApiEndpoint, Gson)}. */
  public static Retrofit provideRetrofit(
      ApiModule instance, OkHttpClient client, ApiEndpoint endpoint, Gson gson) {
    // Throws NullPointerException if provideRetrofit returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client, endpoint, gson));
  }
}
