/*
 * Fills two service fields of the connector details fragment through Dagger. One provider is
 * stored per service, and each injectMembers call takes a fresh value from both providers and
 * assigns them through the two static helpers. The helpers can also be called on their own to set
 * a single field.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.AppStoreService;
import com.selsavan.taka.services.SearchService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AppStoreConnectorDetailsFragment_MembersInjector implements MembersInjector<AppStoreConnectorDetailsFragment> {
  /**
   * This provider supplies the value written into the fragment's appStoreService field.
   */
  private final Provider<AppStoreService> appStoreServiceProvider;

  /**
   * This provider supplies the value written into the fragment's searchService field.
   */
  private final Provider<SearchService> searchServiceProvider;

  public AppStoreConnectorDetailsFragment_MembersInjector(
      Provider<AppStoreService> appStoreServiceProvider,
      Provider<SearchService> searchServiceProvider) {
    this.appStoreServiceProvider = appStoreServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  public static MembersInjector<AppStoreConnectorDetailsFragment> create(
      Provider<AppStoreService> appStoreServiceProvider,
      Provider<SearchService> searchServiceProvider) {
    return new AppStoreConnectorDetailsFragment_MembersInjector(appStoreServiceProvider, searchServiceProvider);
  }

  @Override
  public final void injectMembers(AppStoreConnectorDetailsFragment instance) {
    // AppStoreService is fetched and assigned before SearchService. If its provider throws, the
    // search field is left unset.
    injectAppStoreService(instance, appStoreServiceProvider.get());
    injectSearchService(instance, searchServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.AppStoreConnectorDetailsFragment.appStoreService")
  public static void injectAppStoreService(AppStoreConnectorDetailsFragment instance,
      AppStoreService appStoreService) {
    // The assignment goes straight to the field, which must be visible from this package.
    instance.appStoreService = appStoreService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.AppStoreConnectorDetailsFragment.searchService")
  public static void injectSearchService(AppStoreConnectorDetailsFragment instance,
      SearchService searchService) {
    // This works like injectAppStoreService but targets the searchService field.
    instance.searchService = searchService;
  }
}
