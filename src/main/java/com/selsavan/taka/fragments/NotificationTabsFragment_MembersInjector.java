/*
 * Fills the inbox service field of the notification tabs fragment. The provider is kept from
 * construction, and each injectMembers call takes one value from it and assigns it directly to the
 * fragment field, which is null before that.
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
public final class NotificationTabsFragment_MembersInjector implements MembersInjector<NotificationTabsFragment> {
  private final Provider<InboxService> inboxServiceProvider;

  public NotificationTabsFragment_MembersInjector(Provider<InboxService> inboxServiceProvider) {
    this.inboxServiceProvider = inboxServiceProvider;
  }

  public static MembersInjector<NotificationTabsFragment> create(
      Provider<InboxService> inboxServiceProvider) {
    return new NotificationTabsFragment_MembersInjector(inboxServiceProvider);
  }

  @Override
  public void injectMembers(NotificationTabsFragment instance) {
    // A second injection asks the provider again and replaces the earlier service.
    injectInboxService(instance, inboxServiceProvider.get());
  }

  /**
   * Static setter for the same field that skips the provider.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.NotificationTabsFragment.inboxService")
  public static void injectInboxService(NotificationTabsFragment instance,
      InboxService inboxService) {
    instance.inboxService = inboxService;
  }
}
