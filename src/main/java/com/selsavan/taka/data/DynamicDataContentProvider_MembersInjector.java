/*
 * Sets DynamicDataContentProvider's name provider field, qualified cache.dynamic.db, through one
 * of two routes. injectMembers takes the value from a held Provider, and openHelper in that
 * provider calls the static setter directly with its own value. One value is requested from the
 * Provider per injectMembers call.
 */
package com.selsavan.taka.data;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.cache.naming.DbNameProvider;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicDataContentProvider_MembersInjector implements MembersInjector<DynamicDataContentProvider> {
  // Source of the value for injectMembers only; the static setter takes its value from its caller
  // instead.
  private final Provider<DbNameProvider> mProviderDynamicNameProvider;

  public DynamicDataContentProvider_MembersInjector(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    this.mProviderDynamicNameProvider = mProviderDynamicNameProvider;
  }

  public static MembersInjector<DynamicDataContentProvider> create(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    return new DynamicDataContentProvider_MembersInjector(mProviderDynamicNameProvider);
  }

  @Override
  public void injectMembers(DynamicDataContentProvider instance) {
    // Both routes end in the static setter, so the field is written in a single place.
    injectMProviderDynamicName(instance, mProviderDynamicNameProvider.get());
  }

  @Named("cache.dynamic.db")
  @InjectedFieldSignature("com.selsavan.taka.data.DynamicDataContentProvider.mProviderDynamicName")
  public static void injectMProviderDynamicName(DynamicDataContentProvider instance,
      DbNameProvider mProviderDynamicName) {
    instance.mProviderDynamicName = mProviderDynamicName;
  }
}
