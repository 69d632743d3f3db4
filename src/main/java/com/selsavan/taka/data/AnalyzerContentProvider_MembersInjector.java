/*
 * Sets AnalyzerContentProvider's database-name field, either from a stored Provider in
 * injectMembers or directly through the static method. openHelper calls the static method itself
 * with its own value, not one from the Provider; both paths write the same package-visible field.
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
public final class AnalyzerContentProvider_MembersInjector
    implements MembersInjector<AnalyzerContentProvider> {
  // injectMembers calls get() on this once for each instance it fills.
  private final Provider<DbNameProvider> mProviderDynamicNameProvider;

  public AnalyzerContentProvider_MembersInjector(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    this.mProviderDynamicNameProvider = mProviderDynamicNameProvider;
  }

  public static MembersInjector<AnalyzerContentProvider> create(
      Provider<DbNameProvider> mProviderDynamicNameProvider) {
    return new AnalyzerContentProvider_MembersInjector(mProviderDynamicNameProvider);
  }

  @Override
  public void injectMembers(AnalyzerContentProvider instance) {
    injectMProviderDynamicName(instance, mProviderDynamicNameProvider.get());
  }

  @Named("cache.pagefilters.db")
  @InjectedFieldSignature("com.selsavan.taka.data.AnalyzerContentProvider.mProviderDynamicName")
  public static void injectMProviderDynamicName(AnalyzerContentProvider instance,
      DbNameProvider mProviderDynamicName) {
    instance.mProviderDynamicName = mProviderDynamicName;
  }
}
