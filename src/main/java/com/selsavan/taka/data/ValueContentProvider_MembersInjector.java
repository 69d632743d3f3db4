/*
 * Sets the DbNameProvider field of ValueContentProvider, either from a Provider through
 * injectMembers or directly through the static injectMProviderDynamicName, which the provider's
 * openHelper also calls.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@QualifierMetadata("javax.inject.Named")
public final class ValueContentProvider_MembersInjector implements MembersInjector<ValueContentProvider> {
  // Kept from create or the constructor and asked for a value on each injectMembers call.
  private final Provider<DbNameProvider> mProviderDynamicNameProvider;

  public ValueContentProvider_MembersInjector(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    this.mProviderDynamicNameProvider = mProviderDynamicNameProvider;
  }

  public static MembersInjector<ValueContentProvider> create(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    return new ValueContentProvider_MembersInjector(mProviderDynamicNameProvider);
  }

  @Override
  public void injectMembers(ValueContentProvider instance) {
    injectMProviderDynamicName(instance, mProviderDynamicNameProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.data.ValueContentProvider.mProviderDynamicName")
  @Named("cache.value.db")
  public static void injectMProviderDynamicName(ValueContentProvider instance,
      DbNameProvider mProviderDynamicName) {
    // Writes the package-private field directly, which works because this class sits in the
    // provider's package.
    instance.mProviderDynamicName = mProviderDynamicName;
  }
}
