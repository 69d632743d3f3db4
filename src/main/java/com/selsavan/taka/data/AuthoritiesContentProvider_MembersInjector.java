/*
 * Sets AuthoritiesContentProvider's database-name field, either from a stored Provider through
 * injectMembers or directly through the static method. openHelper uses the static path with its
 * own value; both write the same package-visible field.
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
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthoritiesContentProvider_MembersInjector
    implements MembersInjector<AuthoritiesContentProvider> {
  // injectMembers calls get() on this once per instance it fills.
  private final Provider<DbNameProvider> mProviderDynamicNameProvider;

  public AuthoritiesContentProvider_MembersInjector(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    this.mProviderDynamicNameProvider = mProviderDynamicNameProvider;
  }

  public static MembersInjector<AuthoritiesContentProvider> create(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    return new AuthoritiesContentProvider_MembersInjector(mProviderDynamicNameProvider);
  }

  @Override
  public void injectMembers(AuthoritiesContentProvider instance) {
    injectMProviderDynamicName(instance, mProviderDynamicNameProvider.get());
  }

  @Named("cache.authorities.db")
  @InjectedFieldSignature("com.selsavan.taka.data.AuthoritiesContentProvider.mProviderDynamicName")
  public static void injectMProviderDynamicName(AuthoritiesContentProvider instance,
      DbNameProvider mProviderDynamicName) {
    instance.mProviderDynamicName = mProviderDynamicName;
  }
}
