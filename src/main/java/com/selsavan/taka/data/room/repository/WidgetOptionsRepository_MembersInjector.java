/*
 * Dagger members injector that sets `WidgetOptionsRepository`'s `providerDynamicName` field to the
 * `DbNameProvider` bound under the name "cache.widgetoptions.db".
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
public final class WidgetOptionsRepository_MembersInjector implements MembersInjector<WidgetOptionsRepository> {
  /**
   * Stored as an unresolved provider. `get` runs once per `injectMembers` call, and whether that
   * yields a shared instance depends on the binding's scope.
   */
  private final Provider<DbNameProvider> providerDynamicNameProvider;

  public WidgetOptionsRepository_MembersInjector(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    this.providerDynamicNameProvider = providerDynamicNameProvider;
  }

  public static MembersInjector<WidgetOptionsRepository> create(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    return new WidgetOptionsRepository_MembersInjector(providerDynamicNameProvider);
  }

  @Override
  public void injectMembers(WidgetOptionsRepository instance) {
    // Resolves the provider, then forwards to the static setter, so manual and injector-driven
    // injection perform the same assignment.
    injectProviderDynamicName(instance, providerDynamicNameProvider.get());
  }

  @Named("cache.widgetoptions.db")
  @InjectedFieldSignature("com.selsavan.taka.data.room.repository.WidgetOptionsRepository.providerDynamicName")
  public static void injectProviderDynamicName(WidgetOptionsRepository instance,
      DbNameProvider providerDynamicName) {
    // Assigns the field directly, which requires it to be non-private and accessible from this
    // package.
    instance.providerDynamicName = providerDynamicName;
  }
}
