/*
 * Dagger members injector that assigns `DataRepository`'s `providerDynamicName` field the
 * `DbNameProvider` bound under the name "cache.data.db".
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
public final class DataRepository_MembersInjector implements MembersInjector<DataRepository> {
  /**
   * Left unresolved until injection. Each `injectMembers` call invokes `get`, so the binding's
   * scope controls whether instances are reused.
   */
  private final Provider<DbNameProvider> providerDynamicNameProvider;

  public DataRepository_MembersInjector(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    this.providerDynamicNameProvider = providerDynamicNameProvider;
  }

  public static MembersInjector<DataRepository> create(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    return new DataRepository_MembersInjector(providerDynamicNameProvider);
  }

  @Override
  public void injectMembers(DataRepository instance) {
    // Resolves the provider, then routes through the static setter, which generated component code
    // may call on its own.
    injectProviderDynamicName(instance, providerDynamicNameProvider.get());
  }

  @Named("cache.data.db")
  @InjectedFieldSignature("com.selsavan.taka.data.room.repository.DataRepository.providerDynamicName")
  public static void injectProviderDynamicName(DataRepository instance,
      DbNameProvider providerDynamicName) {
    // Writes the field directly, so the field must not be private and must be visible within this
    // package.
    instance.providerDynamicName = providerDynamicName;
  }
}
