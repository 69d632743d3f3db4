/*
 * Sets the DbNameProvider field of UserContentProvider, either from a Provider through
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
public final class UserContentProvider_MembersInjector implements MembersInjector<UserContentProvider> {
  // Kept from create or the constructor and asked for a value on each injectMembers call.
  private final Provider<DbNameProvider> mProviderDynamicNameProvider;

  public UserContentProvider_MembersInjector(Provider<DbNameProvider> mProviderDynamicNameProvider) {
    this.mProviderDynamicNameProvider = mProviderDynamicNameProvider;
  }

  public static MembersInjector<UserContentProvider> create(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    return new UserContentProvider_MembersInjector(mProviderDynamicNameProvider);
  }

  @Override
  public void injectMembers(UserContentProvider instance) {
    injectMProviderDynamicName(instance, mProviderDynamicNameProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.data.UserContentProvider.mProviderDynamicName")
  @Named("cache.people.db")
  public static void injectMProviderDynamicName(UserContentProvider instance,
      DbNameProvider mProviderDynamicName) {
    // Writes the package-private field directly, which works because this class sits in the
    // provider's package.
    instance.mProviderDynamicName = mProviderDynamicName;
  }
}
