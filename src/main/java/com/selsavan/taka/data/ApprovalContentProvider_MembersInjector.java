package com.selsavan.taka.data;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import app.cache.naming.DbNameProvider;

/**
 * Assigns mProviderDynamicName on an ApprovalContentProvider. openHelper calls the static injector
 * directly with the provider held by ChartJsonParser.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApprovalContentProvider_MembersInjector
    implements MembersInjector<ApprovalContentProvider> {
  private final Provider<DbNameProvider> mProviderDynamicNameProvider;

  public ApprovalContentProvider_MembersInjector(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    this.mProviderDynamicNameProvider = mProviderDynamicNameProvider;
  }

  public static MembersInjector<ApprovalContentProvider> create(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    return new ApprovalContentProvider_MembersInjector(mProviderDynamicNameProvider);
  }

  @Override
  public void injectMembers(ApprovalContentProvider instance) {
    // Takes a value from the provider on every call.
    injectMProviderDynamicName(instance, mProviderDynamicNameProvider.get());
  }

  // Only assigns the field. The caller decides which DbNameProvider goes in, here the one named
  // cache.approvals.db.
  @Named("cache.approvals.db")
  @InjectedFieldSignature("com.selsavan.taka.data.ApprovalContentProvider.mProviderDynamicName")
  public static void injectMProviderDynamicName(ApprovalContentProvider instance,
      DbNameProvider mProviderDynamicName) {
    instance.mProviderDynamicName = mProviderDynamicName;
  }
}
