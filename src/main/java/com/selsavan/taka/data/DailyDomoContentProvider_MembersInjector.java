/*
 * Generated Dagger injector that assigns DailyDomoContentProvider.mProviderDynamicName.
 * injectMembers pulls a value from the held Provider on each call. The static
 * injectMProviderDynamicName is the same assignment without an injector instance, which openHelper
 * uses directly.
 */
package com.selsavan.taka.data;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import app.cache.naming.DbNameProvider;

@DaggerGenerated
@QualifierMetadata(
    "javax.inject.Named"
)
public final class DailyDomoContentProvider_MembersInjector implements MembersInjector<DailyDomoContentProvider> {
  private final Provider<DbNameProvider> mProviderDynamicNameProvider;

  public DailyDomoContentProvider_MembersInjector(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    this.mProviderDynamicNameProvider = mProviderDynamicNameProvider;
  }

  public static MembersInjector<DailyDomoContentProvider> create(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    return new DailyDomoContentProvider_MembersInjector(mProviderDynamicNameProvider);
  }

  @Override
  public final void injectMembers(DailyDomoContentProvider instance) {
    // Calls get() once per injected instance; the Provider's binding decides whether the value is
    // shared.
    injectMProviderDynamicName(instance, mProviderDynamicNameProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.data.DailyDomoContentProvider.mProviderDynamicName")
  @Named("cache.dailydomo.db")
  public static void injectMProviderDynamicName(DailyDomoContentProvider instance,
      DbNameProvider mProviderDynamicName) {
    // Direct write to the package-private field, so this injector must stay in the provider's
    // package.
    instance.mProviderDynamicName = mProviderDynamicName;
  }
}
