/*
 * Supplies the release module's named ApiEndpoint, built by ApiModuleRelease.provideEndpoint from
 * the AuthManager fetched on each get. The static helper refuses a null endpoint with an
 * exception. The singleton scope in the metadata is applied by the component rather than by this
 * class.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.model.ApiEndpoint;
import com.selsavan.taka.network.authentication.AuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
public final class ApiModuleRelease_ProvideEndpointFactory implements Factory<ApiEndpoint> {
  private final ApiModuleRelease module;

  private final Provider<AuthManager> authManagerProvider;

  public ApiModuleRelease_ProvideEndpointFactory(ApiModuleRelease module,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public final ApiEndpoint get() {
    // AuthManager is resolved at each get, so under the component's singleton wrapper this runs
    // once and later consumers share that endpoint.
    return provideEndpoint(module, authManagerProvider.get());
  }

  public static ApiModuleRelease_ProvideEndpointFactory create(ApiModuleRelease module,
      Provider<AuthManager> authManagerProvider) {
    return new ApiModuleRelease_ProvideEndpointFactory(module, authManagerProvider);
  }

  public static ApiEndpoint provideEndpoint(ApiModuleRelease instance, AuthManager authManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideEndpoint(authManager));
  }
}
