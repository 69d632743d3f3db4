/*
 * Writes NotificationSettingsContentProvider's providerDynamicName field, qualified
 * cache.notificationsettings.db. The value comes either from a held Provider when injectMembers
 * runs, or directly from the caller through the static setter.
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
public final class NotificationSettingsContentProvider_MembersInjector implements MembersInjector<NotificationSettingsContentProvider> {
  // Used only by injectMembers; the static setter never reads it.
  private final Provider<DbNameProvider> providerDynamicNameProvider;

  public NotificationSettingsContentProvider_MembersInjector(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    this.providerDynamicNameProvider = providerDynamicNameProvider;
  }

  public static MembersInjector<NotificationSettingsContentProvider> create(
      Provider<DbNameProvider> providerDynamicNameProvider) {
    return new NotificationSettingsContentProvider_MembersInjector(providerDynamicNameProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsContentProvider instance) {
    // Asks the Provider for a value on each call and routes it through the static setter, so the
    // field is assigned in one place.
    injectProviderDynamicName(instance, providerDynamicNameProvider.get());
  }

  @Named("cache.notificationsettings.db")
  @InjectedFieldSignature("com.selsavan.taka.data.NotificationSettingsContentProvider.providerDynamicName")
  public static void injectProviderDynamicName(NotificationSettingsContentProvider instance,
      DbNameProvider providerDynamicName) {
    instance.providerDynamicName = providerDynamicName;
  }
}
