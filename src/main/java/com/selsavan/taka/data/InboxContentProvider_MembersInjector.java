/*
 * Writes InboxContentProvider's providerDynamicName field, qualified cache.inbox.db. The value
 * comes either from a held Provider when injectMembers runs, or directly from the caller through
 * the static setter.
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
public final class InboxContentProvider_MembersInjector implements MembersInjector<InboxContentProvider> {
  private final Provider<DbNameProvider> providerDynamicNameProvider;

  public InboxContentProvider_MembersInjector(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    this.providerDynamicNameProvider = providerDynamicNameProvider;
  }

  // Equivalent to calling the constructor; both simply wrap the given Provider.
  public static MembersInjector<InboxContentProvider> create(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    return new InboxContentProvider_MembersInjector(providerDynamicNameProvider);
  }

  @Override
  public void injectMembers(InboxContentProvider instance) {
    // Asks the Provider for a value on each call and routes it through the static setter, so the
    // field is assigned in one place.
    injectProviderDynamicName(instance, providerDynamicNameProvider.get());
  }

  @Named("cache.inbox.db")
  @InjectedFieldSignature("com.selsavan.taka.data.InboxContentProvider.providerDynamicName")
  public static void injectProviderDynamicName(InboxContentProvider instance,
      DbNameProvider providerDynamicName) {
    instance.providerDynamicName = providerDynamicName;
  }
}
