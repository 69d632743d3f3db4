/*
 * Dagger-generated injector that fills PageContentProvider's name-provider field with the
 * DbNameProvider bound under cache.db. It asks its Provider for a value only when injectMembers
 * runs. The static setter can also be called without Dagger, as openHelper does.
 */
package com.selsavan.taka.data;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.cache.naming.DbNameProvider;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PageContentProvider_MembersInjector implements MembersInjector<PageContentProvider> {
  /**
   * Asked once per injectMembers call; whether each call gets the same instance depends on the
   * binding.
   */
  private final Provider<DbNameProvider> mProviderDynamicNameProvider;

  public PageContentProvider_MembersInjector(Provider<DbNameProvider> mProviderDynamicNameProvider) {
    this.mProviderDynamicNameProvider = mProviderDynamicNameProvider;
  }

  public static MembersInjector<PageContentProvider> create(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    return new PageContentProvider_MembersInjector(mProviderDynamicNameProvider);
  }

  @Override
  public void injectMembers(PageContentProvider instance) {
    injectMProviderDynamicName(instance, mProviderDynamicNameProvider.get());
  }

  @Named("cache.db")
  @InjectedFieldSignature("com.selsavan.taka.data.PageContentProvider.mProviderDynamicName")
  public static void injectMProviderDynamicName(PageContentProvider instance,
      DbNameProvider mProviderDynamicName) {
    instance.mProviderDynamicName = mProviderDynamicName;
  }
}
