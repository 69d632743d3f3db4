/*
 * Sets the pageService field of a PublishCardActivity. The value is fetched from a stored Provider
 * by injectMembers, or passed to the static injectPageService.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.PageService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PublishCardActivity_MembersInjector implements MembersInjector<PublishCardActivity> {
  private final Provider<PageService> pageServiceProvider;

  public PublishCardActivity_MembersInjector(Provider<PageService> pageServiceProvider) {
    this.pageServiceProvider = pageServiceProvider;
  }

  public static MembersInjector<PublishCardActivity> create(
      Provider<PageService> pageServiceProvider) {
    return new PublishCardActivity_MembersInjector(pageServiceProvider);
  }

  @Override
  public void injectMembers(PublishCardActivity instance) {
    // Queries the provider once per injection, so every injected activity receives whatever the
    // binding supplies at that moment.
    injectPageService(instance, pageServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.PublishCardActivity.pageService")
  public static void injectPageService(PublishCardActivity instance, PageService pageService) {
    // This is a direct field write, so pageService must stay reachable from this package.
    instance.pageService = pageService;
  }
}
