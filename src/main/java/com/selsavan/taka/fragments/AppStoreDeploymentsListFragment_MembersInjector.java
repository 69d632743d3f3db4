/*
 * Sets the AppStoreService field of the deployments list fragment through Dagger. The constructor
 * or create keeps a provider, and each injectMembers call takes one value from it and writes that
 * value into the fragment through injectAppStoreService.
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
public final class AppStoreDeploymentsListFragment_MembersInjector implements MembersInjector<AppStoreDeploymentsListFragment> {
  private final Provider<AppStoreService> appStoreServiceProvider;

  public AppStoreDeploymentsListFragment_MembersInjector(
      Provider<AppStoreService> appStoreServiceProvider) {
    this.appStoreServiceProvider = appStoreServiceProvider;
  }

  public static MembersInjector<AppStoreDeploymentsListFragment> create(
      Provider<AppStoreService> appStoreServiceProvider) {
    return new AppStoreDeploymentsListFragment_MembersInjector(appStoreServiceProvider);
  }

  @Override
  public final void injectMembers(AppStoreDeploymentsListFragment instance) {
    // The provider is queried on every injection, so sharing between fragments depends on how it
    // is bound.
    injectAppStoreService(instance, appStoreServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.AppStoreDeploymentsListFragment.appStoreService")
  public static void injectAppStoreService(AppStoreDeploymentsListFragment instance,
      AppStoreService appStoreService) {
    // The field is written directly, so it must be visible from this package and must not be
    // private.
    instance.appStoreService = appStoreService;
  }
}
