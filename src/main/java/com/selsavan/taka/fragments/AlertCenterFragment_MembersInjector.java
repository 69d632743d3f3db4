/*
 * Populates an AlertCenterFragment's alert, notification settings and inbox service fields from
 * three providers. Each injectMembers call pulls one value from each provider and assigns it
 * directly through the static inject methods, which also work alone for setting one field.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.AlertService;
import com.selsavan.taka.services.InboxService;
import com.selsavan.taka.services.NotificationSettingsService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AlertCenterFragment_MembersInjector
  implements MembersInjector<AlertCenterFragment>
{
  private final Provider<AlertService> alertServiceProvider;
  private final Provider<InboxService> inboxServiceProvider;
  /**
   * Fields are declared alphabetically, but the constructor, create and injectMembers all use the
   * order alert, notification settings, inbox.
   */
  private final Provider<NotificationSettingsService> notificationSettingsServiceProvider;
  
  /**
   * A null provider is accepted here and surfaces only as a NullPointerException at the first
   * injectMembers call.
   */
  public AlertCenterFragment_MembersInjector(Provider<AlertService> alertServiceProvider, Provider<NotificationSettingsService> notificationSettingsServiceProvider, Provider<InboxService> inboxServiceProvider)
  {
    this.alertServiceProvider = alertServiceProvider;
    this.notificationSettingsServiceProvider = notificationSettingsServiceProvider;
    this.inboxServiceProvider = inboxServiceProvider;
  }
  
  /**
   * Arguments are positional: provider1 is the notification settings provider and provider2 the
   * inbox one; their distinct generic types make a swap fail to compile.
   */
  public static MembersInjector<AlertCenterFragment> create(Provider<AlertService> provider, Provider<NotificationSettingsService> provider1, Provider<InboxService> provider2)
  {
    return new AlertCenterFragment_MembersInjector(provider, provider1, provider2);
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AlertCenterFragment.alertService")
  public static void injectAlertService(AlertCenterFragment fragment, AlertService alertService)
  {
    fragment.alertService = alertService;
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AlertCenterFragment.inboxService")
  public static void injectInboxService(AlertCenterFragment fragment, InboxService inboxService)
  {
    fragment.inboxService = inboxService;
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AlertCenterFragment.notificationSettingsService")
  public static void injectNotificationSettingsService(AlertCenterFragment fragment, NotificationSettingsService notificationSettingsService)
  {
    fragment.notificationSettingsService = notificationSettingsService;
  }
  
  @Override
  public final void injectMembers(AlertCenterFragment fragment)
  {
    // Assignment follows constructor order, so if the notification settings provider throws,
    // alertService is already set while inboxService is left untouched.
    injectAlertService(fragment, this.alertServiceProvider.get());
    injectNotificationSettingsService(fragment, this.notificationSettingsServiceProvider.get());
    injectInboxService(fragment, this.inboxServiceProvider.get());
  }
}
