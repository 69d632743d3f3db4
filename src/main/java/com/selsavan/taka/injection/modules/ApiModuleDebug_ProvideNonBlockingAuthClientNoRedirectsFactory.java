/*
 * Supplies the debug module's named no-redirects variant of the non-blocking-auth OkHttpClient,
 * following the same pattern as that sibling factory. The application is read from its provider on
 * each get and handed to provideNonBlockingAuthClientNoRedirects, and the result is checked for
 * null. As one of several OkHttpClient bindings, it is told apart only by its qualifier name.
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

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
public final class ApiModuleDebug_ProvideNonBlockingAuthClientNoRedirectsFactory implements Factory<OkHttpClient> {
  private final ApiModuleDebug module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ApiModuleDebug_ProvideNonBlockingAuthClientNoRedirectsFactory(ApiModuleDebug module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public final OkHttpClient get() {
    return provideNonBlockingAuthClientNoRedirects(module, domoApplicationProvider.get());
  }

  public static ApiModuleDebug_ProvideNonBlockingAuthClientNoRedirectsFactory create(
      ApiModuleDebug module, Provider<DomoApplication> domoApplicationProvider) {
    return new ApiModuleDebug_ProvideNonBlockingAuthClientNoRedirectsFactory(module, domoApplicationProvider);
  }

  public static OkHttpClient provideNonBlockingAuthClientNoRedirects(ApiModuleDebug instance,
      DomoApplication domoApplication) {
    // A null from the module becomes a NullPointerException here, so injection fails at the point
    // of creation rather than on first use.
    return Preconditions.checkNotNullFromProvides(instance.provideNonBlockingAuthClientNoRedirects(domoApplication));
  }
}
