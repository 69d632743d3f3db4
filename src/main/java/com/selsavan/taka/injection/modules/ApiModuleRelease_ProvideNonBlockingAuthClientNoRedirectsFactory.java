/*
 * Supplies an OkHttpClient by passing a DomoApplication from its provider to
 * ApiModuleRelease.provideNonBlockingAuthClientNoRedirects each time get() runs. The metadata
 * records a singleton scope and a Named qualifier, but this factory keeps no cached client. Any
 * reuse of the client depends on how the enclosing component wraps the factory.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModuleRelease_ProvideNonBlockingAuthClientNoRedirectsFactory implements Factory<OkHttpClient> {
  private final ApiModuleRelease module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ApiModuleRelease_ProvideNonBlockingAuthClientNoRedirectsFactory(ApiModuleRelease module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public OkHttpClient get() {
    // The application is resolved from its provider before the module is called, so a failure in
    // that provider stops the call before any client is built.
    return provideNonBlockingAuthClientNoRedirects(module, domoApplicationProvider.get());
  }

  public static ApiModuleRelease_ProvideNonBlockingAuthClientNoRedirectsFactory create(
      ApiModuleRelease module, Provider<DomoApplication> domoApplicationProvider) {
    return new ApiModuleRelease_ProvideNonBlockingAuthClientNoRedirectsFactory(module, domoApplicationProvider);
  }

  public static OkHttpClient provideNonBlockingAuthClientNoRedirects(ApiModuleRelease instance,
      DomoApplication domoApplication) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException, so
    // no caller receives a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideNonBlockingAuthClientNoRedirects(domoApplication));
  }
}
