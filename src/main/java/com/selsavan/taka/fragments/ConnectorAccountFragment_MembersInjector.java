/*
 * Dagger-generated injector that fills the appStoreService field of ConnectorAccountFragment. The
 * provider is stored at construction. Each injectMembers call fetches one AppStoreService from it
 * and passes that to the static setter, which other generated code can also call directly.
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
public final class ConnectorAccountFragment_MembersInjector implements MembersInjector<ConnectorAccountFragment> {
  private final Provider<AppStoreService> appStoreServiceProvider;

  public ConnectorAccountFragment_MembersInjector(Provider<AppStoreService> appStoreServiceProvider) {
    this.appStoreServiceProvider = appStoreServiceProvider;
  }

  public static MembersInjector<ConnectorAccountFragment> create(
      Provider<AppStoreService> appStoreServiceProvider) {
    return new ConnectorAccountFragment_MembersInjector(appStoreServiceProvider);
  }

  @Override
  public void injectMembers(ConnectorAccountFragment instance) {
    // get is called on every injection, so whether fragments share one service depends on how the
    // binding is scoped, not on this class.
    injectAppStoreService(instance, appStoreServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ConnectorAccountFragment.appStoreService")
  public static void injectAppStoreService(ConnectorAccountFragment instance,
      AppStoreService appStoreService) {
    instance.appStoreService = appStoreService;
  }
}
