/*
 * Generated Dagger injector that writes a DbNameProvider into
 * CardContentProvider.mProviderDynamicName. injectMembers takes a fresh value from the held
 * Provider on each call. The static injectMProviderDynamicName lets callers such as openHelper set
 * the field directly, without an injector instance.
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
public final class CardContentProvider_MembersInjector implements MembersInjector<CardContentProvider> {
  private final Provider<DbNameProvider> mProviderDynamicNameProvider;

  public CardContentProvider_MembersInjector(Provider<DbNameProvider> mProviderDynamicNameProvider) {
    this.mProviderDynamicNameProvider = mProviderDynamicNameProvider;
  }

  public static MembersInjector<CardContentProvider> create(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    return new CardContentProvider_MembersInjector(mProviderDynamicNameProvider);
  }

  @Override
  public final void injectMembers(CardContentProvider instance) {
    // Calls get() on every injection, so how many DbNameProvider instances exist depends on the
    // Provider's binding.
    injectMProviderDynamicName(instance, mProviderDynamicNameProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.data.CardContentProvider.mProviderDynamicName")
  @Named("cache.card.db")
  public static void injectMProviderDynamicName(CardContentProvider instance,
      DbNameProvider mProviderDynamicName) {
    // Plain field assignment, possible because the field is package-private and this class shares
    // its package.
    instance.mProviderDynamicName = mProviderDynamicName;
  }
}
