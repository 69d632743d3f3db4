/*
 * Supplies the release module's named non-blocking-auth OkHttpClient, which needs only the
 * application. get pulls the application from its provider and forwards it to
 * provideNonBlockingAuthClient, and the static helper throws instead of returning null. The Named
 * qualifier separates this binding from the other release OkHttpClient bindings, and singleton
 * reuse is applied by the component.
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
public final class ApiModuleRelease_ProvideNonBlockingAuthClientFactory implements Factory<OkHttpClient> {
  private final ApiModuleRelease module;

  private final Provider<DomoApplication> domoApplicationProvider;

  public ApiModuleRelease_ProvideNonBlockingAuthClientFactory(ApiModuleRelease module,
      Provider<DomoApplication> domoApplicationProvider) {
    this.module = module;
    this.domoApplicationProvider = domoApplicationProvider;
  }

  @Override
  public final OkHttpClient get() {
    // The application provider is consulted only here, never in the constructor, so creating the
    // factory resolves nothing.
    return provideNonBlockingAuthClient(module, domoApplicationProvider.get());
  }

  public static ApiModuleRelease_ProvideNonBlockingAuthClientFactory create(
      ApiModuleRelease module, Provider<DomoApplication> domoApplicationProvider) {
    return new ApiModuleRelease_ProvideNonBlockingAuthClientFactory(module, domoApplicationProvider);
  }

  public static OkHttpClient provideNonBlockingAuthClient(ApiModuleRelease instance,
      DomoApplication domoApplication) {
    return Preconditions.checkNotNullFromProvides(instance.provideNonBlockingAuthClient(domoApplication));
  }
}
