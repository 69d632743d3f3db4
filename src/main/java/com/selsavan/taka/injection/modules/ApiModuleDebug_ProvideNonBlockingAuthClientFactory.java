/*
 * Supplies the debug module's named non-blocking-auth OkHttpClient, which depends only on the
 * application and not on AuthManager. get fetches the application from its provider each time and
 * passes it to provideNonBlockingAuthClient. The static helper raises an error rather than
 * returning null. The Named qualifier keeps this client distinct from the other OkHttpClient
 * bindings of the same type.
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
public final class ApiModuleDebug_ProvideNonBlockingAuthClientFactory implements Factory<OkHttpClient> {
  private final ApiModuleDebug module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ApiModuleDebug_ProvideNonBlockingAuthClientFactory(ApiModuleDebug module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public final OkHttpClient get() {
    // No caching happens here: each get reaches the module, so reuse of one client depends on the
    // singleton wrapper the component applies.
    return provideNonBlockingAuthClient(module, domoApplicationProvider.get());
  }

  public static ApiModuleDebug_ProvideNonBlockingAuthClientFactory create(
      ApiModuleDebug module, Provider<DomoApplication> domoApplicationProvider) {
    return new ApiModuleDebug_ProvideNonBlockingAuthClientFactory(module, domoApplicationProvider);
  }

  public static OkHttpClient provideNonBlockingAuthClient(ApiModuleDebug instance,
      DomoApplication domoApplication) {
    return Preconditions.checkNotNullFromProvides(instance.provideNonBlockingAuthClient(domoApplication));
  }
}
