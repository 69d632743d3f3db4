/*
 * Supplies the release module's named OkHttpClient binding, mirroring the debug factory but
 * calling ApiModuleRelease. On get it asks the application and AuthManager providers for their
 * current values and passes both to provideClient. The static wrapper converts a null result into
 * an exception. The class keeps no client itself; the singleton scope recorded in its metadata is
 * enforced by the component that holds it.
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
public final class ApiModuleRelease_ProvideClientFactory implements Factory<OkHttpClient> {
  private final ApiModuleRelease module;

  private final Provider<DomoApplication> domoApplicationProvider;

  private final Provider<AuthManager> authManagerProvider;

  public ApiModuleRelease_ProvideClientFactory(ApiModuleRelease module,
      Provider<DomoApplication> domoApplicationProvider,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public final OkHttpClient get() {
    // Providers are read here rather than in the constructor, which lets the factory be wired
    // before its dependencies exist.
    return provideClient(module, domoApplicationProvider.get(), authManagerProvider.get());
  }

  public static ApiModuleRelease_ProvideClientFactory create(ApiModuleRelease module,
      Provider<DomoApplication> domoApplicationProvider,
      Provider<AuthManager> authManagerProvider) {
    return new ApiModuleRelease_ProvideClientFactory(module, domoApplicationProvider, authManagerProvider);
  }

  public static OkHttpClient provideClient(ApiModuleRelease instance,
      DomoApplication domoApplication, AuthManager authManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideClient(domoApplication, authManager));
  }
}
