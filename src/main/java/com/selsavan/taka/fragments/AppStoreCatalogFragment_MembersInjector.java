/*
 * Fills the AppStoreService field of the app store catalog fragment through Dagger. The
 * constructor or create stores a provider, and each injectMembers call asks that provider for a
 * service and writes it into the fragment through injectAppStoreService.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.AppStoreService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AppStoreCatalogFragment_MembersInjector implements MembersInjector<AppStoreCatalogFragment> {
  private final Provider<AppStoreService> appStoreServiceProvider;

  public AppStoreCatalogFragment_MembersInjector(
      Provider<AppStoreService> appStoreServiceProvider) {
    this.appStoreServiceProvider = appStoreServiceProvider;
  }

  public static MembersInjector<AppStoreCatalogFragment> create(
      Provider<AppStoreService> appStoreServiceProvider) {
    return new AppStoreCatalogFragment_MembersInjector(appStoreServiceProvider);
  }

  @Override
  public final void injectMembers(AppStoreCatalogFragment instance) {
    // get() is called on every injection, so whether fragments share one service instance depends
    // on how the provider is bound.
    injectAppStoreService(instance, appStoreServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.AppStoreCatalogFragment.appStoreService")
  public static void injectAppStoreService(AppStoreCatalogFragment instance,
      AppStoreService appStoreService) {
    // The field is assigned directly, so it must be visible from this package.
    instance.appStoreService = appStoreService;
  }
}
