/*
 * Supplies the debug module's named OkHttpClient binding. get resolves the application and
 * AuthManager from their providers at call time, then passes them to ApiModuleDebug.provideClient.
 * The static provideClient wrapper turns a null return from the module into an exception, so
 * consumers never receive null. Singleton caching is not done here; the scope metadata tells the
 * component to wrap this factory.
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
public final class ApiModuleDebug_ProvideClientFactory implements Factory<OkHttpClient> {
  private final ApiModuleDebug module;

  private final Provider<DomoApplication> domoApplicationProvider;

  private final Provider<AuthManager> authManagerProvider;

  public ApiModuleDebug_ProvideClientFactory(ApiModuleDebug module,
      Provider<DomoApplication> domoApplicationProvider,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public final OkHttpClient get() {
    // Dependencies are resolved in argument order, application first, so an error from either
    // provider surfaces before the module is called.
    return provideClient(module, domoApplicationProvider.get(), authManagerProvider.get());
  }

  public static ApiModuleDebug_ProvideClientFactory create(ApiModuleDebug module,
      Provider<DomoApplication> domoApplicationProvider,
      Provider<AuthManager> authManagerProvider) {
    return new ApiModuleDebug_ProvideClientFactory(module, domoApplicationProvider, authManagerProvider);
  }

  public static OkHttpClient provideClient(ApiModuleDebug instance,
      DomoApplication domoApplication, AuthManager authManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideClient(domoApplication, authManager));
  }
}
