/*
 * Sets DocumentContentProvider's name provider field, qualified cache.documents.db, through one of
 * two routes. injectMembers takes the value from a held Provider, and openHelper in that provider
 * calls the static setter directly with its own value. Both routes write the field through the
 * same static method.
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
public final class DocumentContentProvider_MembersInjector implements MembersInjector<DocumentContentProvider> {
  private final Provider<DbNameProvider> mProviderDynamicNameProvider;

  public DocumentContentProvider_MembersInjector(Provider<DbNameProvider> mProviderDynamicNameProvider) {
    this.mProviderDynamicNameProvider = mProviderDynamicNameProvider;
  }

  public static MembersInjector<DocumentContentProvider> create(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    return new DocumentContentProvider_MembersInjector(mProviderDynamicNameProvider);
  }

  @Override
  public void injectMembers(DocumentContentProvider instance) {
    // Asks the Provider for a value on each call and passes it to the static setter, so both
    // routes write the field the same way.
    injectMProviderDynamicName(instance, mProviderDynamicNameProvider.get());
  }

  @Named("cache.documents.db")
  @InjectedFieldSignature("com.selsavan.taka.data.DocumentContentProvider.mProviderDynamicName")
  public static void injectMProviderDynamicName(DocumentContentProvider instance,
      DbNameProvider mProviderDynamicName) {
    instance.mProviderDynamicName = mProviderDynamicName;
  }
}
