/*
 * Dagger members injector that sets `FeatureRepository`'s `providerDynamicName` field to the
 * `DbNameProvider` bound under the name "cache.feature.db".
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
public final class FeatureRepository_MembersInjector implements MembersInjector<FeatureRepository> {
  /**
   * Holds the binding, not its value. `get` runs on every `injectMembers` call, and scoping
   * decides whether that returns the same instance.
   */
  private final Provider<DbNameProvider> providerDynamicNameProvider;

  public FeatureRepository_MembersInjector(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    this.providerDynamicNameProvider = providerDynamicNameProvider;
  }

  public static MembersInjector<FeatureRepository> create(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    return new FeatureRepository_MembersInjector(providerDynamicNameProvider);
  }

  @Override
  public void injectMembers(FeatureRepository instance) {
    // Resolves the provider, then defers to the static setter, keeping one code path for the field
    // write.
    injectProviderDynamicName(instance, providerDynamicNameProvider.get());
  }

  @Named("cache.feature.db")
  @InjectedFieldSignature("com.selsavan.taka.data.room.repository.FeatureRepository.providerDynamicName")
  public static void injectProviderDynamicName(FeatureRepository instance,
      DbNameProvider providerDynamicName) {
    // Direct assignment into the repository, which only works while the field stays non-private
    // and package-visible.
    instance.providerDynamicName = providerDynamicName;
  }
}
