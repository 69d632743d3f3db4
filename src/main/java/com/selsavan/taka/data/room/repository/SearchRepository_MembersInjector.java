/*
 * Dagger members injector that fills `SearchRepository`'s `providerDynamicName` field with the
 * `DbNameProvider` bound under the name "cache.search.db".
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
public final class SearchRepository_MembersInjector implements MembersInjector<SearchRepository> {
  /**
   * Unresolved binding. Every `injectMembers` call calls `get` once, so the binding's scope
   * decides whether repositories share an instance.
   */
  private final Provider<DbNameProvider> providerDynamicNameProvider;

  public SearchRepository_MembersInjector(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    this.providerDynamicNameProvider = providerDynamicNameProvider;
  }

  public static MembersInjector<SearchRepository> create(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    return new SearchRepository_MembersInjector(providerDynamicNameProvider);
  }

  @Override
  public void injectMembers(SearchRepository instance) {
    // Resolves the provider, then passes the value to the static setter, which component code can
    // also call without an injector instance.
    injectProviderDynamicName(instance, providerDynamicNameProvider.get());
  }

  @Named("cache.search.db")
  @InjectedFieldSignature("com.selsavan.taka.data.room.repository.SearchRepository.providerDynamicName")
  public static void injectProviderDynamicName(SearchRepository instance,
      DbNameProvider providerDynamicName) {
    // Plain field write that depends on the field being non-private and visible from this package.
    instance.providerDynamicName = providerDynamicName;
  }
}
