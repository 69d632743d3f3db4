/*
 * Supplies the release module's named federated OkHttpClient from the application and AuthManager.
 * get resolves both providers at call time and passes the values to
 * ApiModuleRelease.provideFederatedClient. The static helper rejects a null return, so injection
 * never hands out null. Reuse of one client across consumers is left to the component's singleton
 * wrapper; this factory calls the module every time.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.network.authentication.AuthManager;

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
public final class ApiModuleRelease_ProvideFederatedClientFactory implements Factory<OkHttpClient> {
  private final ApiModuleRelease module;

  private final Provider<DomoApplication> domoApplicationProvider;

  private final Provider<AuthManager> authManagerProvider;

  public ApiModuleRelease_ProvideFederatedClientFactory(ApiModuleRelease module,
      Provider<DomoApplication> domoApplicationProvider,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public final OkHttpClient get() {
    return provideFederatedClient(module, domoApplicationProvider.get(), authManagerProvider.get());
  }

  public static ApiModuleRelease_ProvideFederatedClientFactory create(ApiModuleRelease module,
      Provider<DomoApplication> domoApplicationProvider,
      Provider<AuthManager> authManagerProvider) {
    return new ApiModuleRelease_ProvideFederatedClientFactory(module, domoApplicationProvider, authManagerProvider);
  }

  public static OkHttpClient provideFederatedClient(ApiModuleRelease instance,
      DomoApplication domoApplication, AuthManager authManager) {
    // Being static, the same null-checked call can be made with just a module instance and no
    // factory object.
    return Preconditions.checkNotNullFromProvides(instance.provideFederatedClient(domoApplication, authManager));
  }
}
