/*
 * Injects the share, alert and page service fields of a ShareAlertActivity for Dagger.
 * injectMembers pulls one object from each provider at call time and writes it into the activity.
 * The static inject methods instead set a single field from a value the caller already holds.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.AlertService;
import com.selsavan.taka.services.PageService;
import com.selsavan.taka.services.ShareService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ShareAlertActivity_MembersInjector implements MembersInjector<ShareAlertActivity> {
  /**
   * Providers are stored at construction but not resolved; nothing is fetched until injectMembers
   * runs.
   */
  private final Provider<ShareService> shareServiceProvider;

  private final Provider<AlertService> alertServiceProvider;

  private final Provider<PageService> pageServiceProvider;

  public ShareAlertActivity_MembersInjector(Provider<ShareService> shareServiceProvider,
      Provider<AlertService> alertServiceProvider, Provider<PageService> pageServiceProvider) {
    this.shareServiceProvider = shareServiceProvider;
    this.alertServiceProvider = alertServiceProvider;
    this.pageServiceProvider = pageServiceProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same arguments in the same order.
   */
  public static MembersInjector<ShareAlertActivity> create(
      Provider<ShareService> shareServiceProvider, Provider<AlertService> alertServiceProvider,
      Provider<PageService> pageServiceProvider) {
    return new ShareAlertActivity_MembersInjector(shareServiceProvider, alertServiceProvider, pageServiceProvider);
  }

  @Override
  public void injectMembers(ShareAlertActivity instance) {
    // Each provider's get is called once per injection, so whether two activities share a service
    // depends on how that binding is scoped.
    instance.shareService = shareServiceProvider.get();
    instance.alertService = alertServiceProvider.get();
    instance.pageService = pageServiceProvider.get();
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.ShareAlertActivity.alertService")
  public static void injectAlertService(ShareAlertActivity instance, AlertService alertService) {
    instance.alertService = alertService;
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.ShareAlertActivity.pageService")
  public static void injectPageService(ShareAlertActivity instance, PageService pageService) {
    instance.pageService = pageService;
  }
}
