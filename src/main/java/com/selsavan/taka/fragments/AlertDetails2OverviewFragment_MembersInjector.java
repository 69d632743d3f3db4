/*
 * Populates an AlertDetails2OverviewFragment's alert service (held in a field named service), page
 * service and notification settings service from three providers. Each injectMembers call fetches
 * one value per provider and assigns it through the static inject methods, which can also be
 * called singly.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.AlertService;
import com.selsavan.taka.services.NotificationSettingsService;
import com.selsavan.taka.services.PageService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AlertDetails2OverviewFragment_MembersInjector
  implements MembersInjector<AlertDetails2OverviewFragment>
{
  private final Provider<NotificationSettingsService> notificationSettingsServiceProvider;
  private final Provider<PageService> pageServiceProvider;
  /**
   * Typed for AlertService even though its name, like the fragment field service that it fills,
   * doesn't say so.
   */
  private final Provider<AlertService> serviceProvider;
  
  public AlertDetails2OverviewFragment_MembersInjector(Provider<AlertService> serviceProvider, Provider<PageService> pageServiceProvider, Provider<NotificationSettingsService> notificationSettingsServiceProvider)
  {
    this.serviceProvider = serviceProvider;
    this.pageServiceProvider = pageServiceProvider;
    this.notificationSettingsServiceProvider = notificationSettingsServiceProvider;
  }
  
  /**
   * Positional order is alert, page, notification settings, matching the constructor rather than
   * the alphabetical field declarations; mismatched generic types stop a swapped argument from
   * compiling.
   */
  public static MembersInjector<AlertDetails2OverviewFragment> create(Provider<AlertService> provider, Provider<PageService> provider1, Provider<NotificationSettingsService> provider2)
  {
    return new AlertDetails2OverviewFragment_MembersInjector(provider, provider1, provider2);
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AlertDetails2OverviewFragment.notificationSettingsService")
  public static void injectNotificationSettingsService(AlertDetails2OverviewFragment fragment, NotificationSettingsService notificationSettingsService)
  {
    fragment.notificationSettingsService = notificationSettingsService;
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AlertDetails2OverviewFragment.pageService")
  public static void injectPageService(AlertDetails2OverviewFragment fragment, PageService pageService)
  {
    fragment.pageService = pageService;
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AlertDetails2OverviewFragment.service")
  public static void injectService(AlertDetails2OverviewFragment fragment, AlertService service)
  {
    fragment.service = service;
  }
  
  @Override
  public final void injectMembers(AlertDetails2OverviewFragment fragment)
  {
    // Order here is alert, page, notification settings; a null returned by a provider is assigned
    // as is, with no check, and a throwing provider leaves the later fields unset.
    injectService(fragment, this.serviceProvider.get());
    injectPageService(fragment, this.pageServiceProvider.get());
    injectNotificationSettingsService(fragment, this.notificationSettingsServiceProvider.get());
  }
}
