/*
 * Injects an AuthManager and a PropertyService into WelcomeActivity for Dagger. injectMembers
 * reads both stored providers at the moment it is called, while the static setters each assign a
 * caller-supplied value to one field.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.network.authentication.AuthManager;
import com.selsavan.taka.services.PropertyService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  /**
   * Held as a provider so the auth manager is resolved on each injection rather than when the
   * injector is created.
   */
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PropertyService> propertyServiceProvider;

  public WelcomeActivity_MembersInjector(Provider<AuthManager> authManagerProvider,
      Provider<PropertyService> propertyServiceProvider) {
    this.authManagerProvider = authManagerProvider;
    this.propertyServiceProvider = propertyServiceProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<AuthManager> authManagerProvider,
      Provider<PropertyService> propertyServiceProvider) {
    return new WelcomeActivity_MembersInjector(authManagerProvider, propertyServiceProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // The auth manager is assigned before the property service; if the second get throws, the
    // activity keeps the new auth manager and its property service stays unchanged.
    instance.authManager = authManagerProvider.get();
    instance.propertyService = propertyServiceProvider.get();
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.WelcomeActivity.authManager")
  public static void injectAuthManager(WelcomeActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.WelcomeActivity.propertyService")
  public static void injectPropertyService(WelcomeActivity instance,
      PropertyService propertyService) {
    instance.propertyService = propertyService;
  }
}
