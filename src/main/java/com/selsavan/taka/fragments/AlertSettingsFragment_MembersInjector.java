/*
 * Populates an AlertSettingsFragment's notification settings and alert service fields from two
 * providers, fetching one value from each per injectMembers call and assigning it through the
 * static inject methods.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.AlertService;
import com.selsavan.taka.services.NotificationSettingsService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AlertSettingsFragment_MembersInjector
  implements MembersInjector<AlertSettingsFragment>
{
  private final Provider<AlertService> alertServiceProvider;
  private final Provider<NotificationSettingsService> notificationSettingsServiceProvider;
  
  /**
   * Unlike the alert center injector, notification settings comes first here and alert second;
   * create and injectMembers keep that order.
   */
  public AlertSettingsFragment_MembersInjector(Provider<NotificationSettingsService> notificationSettingsServiceProvider, Provider<AlertService> alertServiceProvider)
  {
    this.notificationSettingsServiceProvider = notificationSettingsServiceProvider;
    this.alertServiceProvider = alertServiceProvider;
  }
  
  /**
   * provider is the notification settings provider and provider1 the alert one; their different
   * generic types turn an accidental swap into a compile error.
   */
  public static MembersInjector<AlertSettingsFragment> create(Provider<NotificationSettingsService> provider, Provider<AlertService> provider1)
  {
    return new AlertSettingsFragment_MembersInjector(provider, provider1);
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AlertSettingsFragment.alertService")
  public static void injectAlertService(AlertSettingsFragment fragment, AlertService alertService)
  {
    fragment.alertService = alertService;
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AlertSettingsFragment.notificationSettingsService")
  public static void injectNotificationSettingsService(AlertSettingsFragment fragment, NotificationSettingsService notificationSettingsService)
  {
    fragment.notificationSettingsService = notificationSettingsService;
  }
  
  @Override
  public final void injectMembers(AlertSettingsFragment fragment)
  {
    // Notification settings is written before alert service, so if the alert provider throws, the
    // fragment is left with only the first field set.
    injectNotificationSettingsService(fragment, this.notificationSettingsServiceProvider.get());
    injectAlertService(fragment, this.alertServiceProvider.get());
  }
}
