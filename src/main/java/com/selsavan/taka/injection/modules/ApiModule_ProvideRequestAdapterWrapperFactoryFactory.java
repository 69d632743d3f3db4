/*
 * Supplies a RestAdapterFactory built by ApiModule.provideRequestAdapterWrapperFactory from an
 * OkHttpClient and a Gson provider. Unlike the Retrofit-based factories in this package, its
 * ScopeMetadata names no scope, so the binding is unscoped and each get() calls the module method
 * anew.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.injection.factories.RestAdapterFactory;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiModule_ProvideRequestAdapterWrapperFactoryFactory
    implements Factory<RestAdapterFactory> {

  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Kept as a provider rather than resolved in get(), because the module method takes
   * Provider<Gson>.
   */
  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideRequestAdapterWrapperFactoryFactory(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final RestAdapterFactory get() {
    // The client is resolved now, but the Gson provider itself is passed on, so the module decides
    // when, or whether, a Gson instance is resolved.
    return provideRequestAdapterWrapperFactory(module, clientProvider.get(), gsonProvider);
  }

  public static ApiModule_ProvideRequestAdapterWrapperFactoryFactory create(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideRequestAdapterWrapperFactoryFactory(
        module, clientProvider, gsonProvider);
  }

  /** Proxies {@link ApiModule#provideRequestAdapterWrapperFactory(OkHttpClient, Provider)}. */
  public static RestAdapterFactory provideRequestAdapterWrapperFactory(
      ApiModule instance, OkHttpClient client, Provider<Gson> gson) {
    // A null result from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestAdapterWrapperFactory(client, gson));
  }
}
