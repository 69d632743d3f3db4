/*
 * Assembles a Retrofit by giving ApiModule.provideDomoComRetrofit an OkHttpClient, an ApiEndpoint
 * and a Gson, each taken from its own provider. Its scope metadata is empty, so no scope is
 * recorded, while a Named qualifier is. Nothing is cached, so every get() resolves all three
 * dependencies and calls the module again.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvideDomoComRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiEndpoint> endpointProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideDomoComRetrofitFactory(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<ApiEndpoint> endpointProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.endpointProvider = endpointProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the client provider is resolved first, then the
    // endpoint, then Gson; if an earlier provider throws, the later ones and the module are never
    // called.
    return provideDomoComRetrofit(module, clientProvider.get(), endpointProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideDomoComRetrofitFactory create(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<ApiEndpoint> endpointProvider,
      Provider<Gson> gsonProvider) {
    // The three providers are stored as given, and none is resolved until get() runs.
    return new ApiModule_ProvideDomoComRetrofitFactory(module, clientProvider, endpointProvider, gsonProvider);
  }

  public static Retrofit provideDomoComRetrofit(ApiModule instance, OkHttpClient client,
      ApiEndpoint endpoint, Gson gson) {
    // A null Retrofit from the module becomes a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDomoComRetrofit(client, endpoint, gson));
  }
}
