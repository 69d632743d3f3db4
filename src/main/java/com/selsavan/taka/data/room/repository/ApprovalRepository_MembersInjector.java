/*
 * Dagger members injector that fills `ApprovalRepository`'s `providerDynamicName` field with the
 * `DbNameProvider` bound under the name "cache.approvals.room.db".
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
public final class ApprovalRepository_MembersInjector implements MembersInjector<ApprovalRepository> {
  /**
   * Stored as a provider rather than a value. Each `injectMembers` call asks it again, and the
   * binding's scope decides whether the result is shared.
   */
  private final Provider<DbNameProvider> providerDynamicNameProvider;

  public ApprovalRepository_MembersInjector(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    this.providerDynamicNameProvider = providerDynamicNameProvider;
  }

  public static MembersInjector<ApprovalRepository> create(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    return new ApprovalRepository_MembersInjector(providerDynamicNameProvider);
  }

  @Override
  public void injectMembers(ApprovalRepository instance) {
    // Looks up the provider, then hands the result to the static setter so both injection paths
    // share one assignment.
    injectProviderDynamicName(instance, providerDynamicNameProvider.get());
  }

  @Named("cache.approvals.room.db")
  @InjectedFieldSignature("com.selsavan.taka.data.room.repository.ApprovalRepository.providerDynamicName")
  public static void injectProviderDynamicName(ApprovalRepository instance,
      DbNameProvider providerDynamicName) {
    // Direct field assignment, which requires the field to be non-private and reachable from this
    // package.
    instance.providerDynamicName = providerDynamicName;
  }
}
