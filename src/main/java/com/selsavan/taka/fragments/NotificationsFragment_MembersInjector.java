/*
 * Fills the fragment's service field with an inbox service. The provider is stored at construction
 * and asked for a value on each injectMembers call, and the value is written straight into the
 * field.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.InboxService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<InboxService> serviceProvider;

  public NotificationsFragment_MembersInjector(Provider<InboxService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<InboxService> serviceProvider) {
    return new NotificationsFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // Until this runs, the fragment's service field is null. Running it again replaces the value
    // with a new get().
    injectService(instance, serviceProvider.get());
  }

  /**
   * The standalone setter assigns the field without consulting the provider.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.NotificationsFragment.service")
  public static void injectService(NotificationsFragment instance, InboxService service) {
    instance.service = service;
  }
}
