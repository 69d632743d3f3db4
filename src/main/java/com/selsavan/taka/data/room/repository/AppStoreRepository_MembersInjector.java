/*
 * Dagger members injector that sets `AppStoreRepository`'s `providerDynamicName` field to the
 * `DbNameProvider` bound under the name "cache.appstore.db".
 */
package com.selsavan.taka.data.room.repository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import app.cache.naming.DbNameProvider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
public final class AppStoreRepository_MembersInjector implements MembersInjector<AppStoreRepository> {
  /**
   * Kept unresolved. `get` is called once per `injectMembers` call, so the binding's scope decides
   * whether repositories share one name provider.
   */
  private final Provider<DbNameProvider> providerDynamicNameProvider;

  public AppStoreRepository_MembersInjector(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    this.providerDynamicNameProvider = providerDynamicNameProvider;
  }

  public static MembersInjector<AppStoreRepository> create(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    return new AppStoreRepository_MembersInjector(providerDynamicNameProvider);
  }

  @Override
  public void injectMembers(AppStoreRepository instance) {
    // Resolves the provider, then delegates to the static setter, which generated component code
    // can also call directly.
    injectProviderDynamicName(instance, providerDynamicNameProvider.get());
  }

  @Named("cache.appstore.db")
  @InjectedFieldSignature("com.selsavan.taka.data.room.repository.AppStoreRepository.providerDynamicName")
  public static void injectProviderDynamicName(AppStoreRepository instance,
      DbNameProvider providerDynamicName) {
    // Plain field write, so the field cannot be private and must be visible from this package.
    instance.providerDynamicName = providerDynamicName;
  }
}
