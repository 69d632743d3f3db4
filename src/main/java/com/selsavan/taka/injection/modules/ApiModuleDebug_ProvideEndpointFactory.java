/*
 * Supplies the debug module's named ApiEndpoint binding by fetching the current AuthManager from
 * its provider and passing it to ApiModuleDebug.provideEndpoint. The static helper rejects a null
 * endpoint with an exception. Singleton caching comes from the component, as the scope metadata
 * records.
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
public final class ApiModuleDebug_ProvideEndpointFactory implements Factory<ApiEndpoint> {
  private final ApiModuleDebug module;

  private final Provider<AuthManager> authManagerProvider;

  public ApiModuleDebug_ProvideEndpointFactory(ApiModuleDebug module,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public final ApiEndpoint get() {
    // The AuthManager is looked up on each get, not at construction, so the factory can be created
    // before that binding is ready.
    return provideEndpoint(module, authManagerProvider.get());
  }

  public static ApiModuleDebug_ProvideEndpointFactory create(ApiModuleDebug module,
      Provider<AuthManager> authManagerProvider) {
    return new ApiModuleDebug_ProvideEndpointFactory(module, authManagerProvider);
  }

  public static ApiEndpoint provideEndpoint(ApiModuleDebug instance, AuthManager authManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideEndpoint(authManager));
  }
}
