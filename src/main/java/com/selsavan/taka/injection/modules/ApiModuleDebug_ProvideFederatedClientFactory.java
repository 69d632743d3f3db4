/*
 * Supplies the debug module's named federated OkHttpClient binding, a second client that takes
 * both the application and AuthManager. get pulls both from their providers only when asked and
 * forwards them to provideFederatedClient. The static helper throws on a null result instead of
 * returning it. Like the other API factories, it holds no client itself and leaves singleton reuse
 * to the component.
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
public final class ApiModuleDebug_ProvideFederatedClientFactory implements Factory<OkHttpClient> {
  private final ApiModuleDebug module;

  private final Provider<DomoApplication> domoApplicationProvider;

  private final Provider<AuthManager> authManagerProvider;

  public ApiModuleDebug_ProvideFederatedClientFactory(ApiModuleDebug module,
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

  public static ApiModuleDebug_ProvideFederatedClientFactory create(ApiModuleDebug module,
      Provider<DomoApplication> domoApplicationProvider,
      Provider<AuthManager> authManagerProvider) {
    return new ApiModuleDebug_ProvideFederatedClientFactory(module, domoApplicationProvider, authManagerProvider);
  }

  public static OkHttpClient provideFederatedClient(ApiModuleDebug instance,
      DomoApplication domoApplication, AuthManager authManager) {
    // Being static, this null-checked call can be made directly with a module instance, without a
    // factory object.
    return Preconditions.checkNotNullFromProvides(instance.provideFederatedClient(domoApplication, authManager));
  }
}
