/*
 * Dagger-generated injector that assigns PropertyContentProvider's providerDynamicName from a
 * Provider of DbNameProvider bound under cache.properties.db. injectMembers takes one value per
 * call and hands it to the static setter. That setter writes the field directly, so the field must
 * be visible from this package.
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
public final class PropertyContentProvider_MembersInjector implements MembersInjector<PropertyContentProvider> {
  /**
   * Asked for a value only inside injectMembers; whether each call gets the same instance depends
   * on the binding.
   */
  private final Provider<DbNameProvider> providerDynamicNameProvider;

  public PropertyContentProvider_MembersInjector(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    this.providerDynamicNameProvider = providerDynamicNameProvider;
  }

  public static MembersInjector<PropertyContentProvider> create(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    return new PropertyContentProvider_MembersInjector(providerDynamicNameProvider);
  }

  @Override
  public void injectMembers(PropertyContentProvider instance) {
    injectProviderDynamicName(instance, providerDynamicNameProvider.get());
  }

  @Named("cache.properties.db")
  @InjectedFieldSignature("com.selsavan.taka.data.PropertyContentProvider.providerDynamicName")
  public static void injectProviderDynamicName(PropertyContentProvider instance,
      DbNameProvider providerDynamicName) {
    instance.providerDynamicName = providerDynamicName;
  }
}
