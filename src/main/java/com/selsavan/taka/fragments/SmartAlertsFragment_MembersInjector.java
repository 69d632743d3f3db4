/*
 * Sets SmartAlertsFragment's service field after construction. The AlertService provider kept by
 * the constructor or create is asked for a value on each injectMembers call, and the result is
 * assigned through injectService.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.AlertService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartAlertsFragment_MembersInjector implements MembersInjector<SmartAlertsFragment> {
  // Read per injection, never at construction. The AlertService a fragment gets, shared or fresh,
  // follows the provider's binding scope.
  private final Provider<AlertService> serviceProvider;

  public SmartAlertsFragment_MembersInjector(Provider<AlertService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SmartAlertsFragment> create(
      Provider<AlertService> serviceProvider) {
    return new SmartAlertsFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SmartAlertsFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.SmartAlertsFragment.service")
  public static void injectService(SmartAlertsFragment instance, AlertService service) {
    // Direct assignment, so service must be visible within the package. Injecting the same
    // fragment again overwrites the earlier AlertService.
    instance.service = service;
  }
}
