/*
 * Gives SettingsFragment its authManager after construction. The stored AuthManager provider is
 * queried on every injectMembers call, and its result is written to the fragment through the
 * static injectAuthManager.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.network.authentication.AuthManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  // Read only when a fragment is injected. How many AuthManager instances exist is decided by the
  // provider's binding, not by this class.
  private final Provider<AuthManager> authManagerProvider;

  public SettingsFragment_MembersInjector(Provider<AuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<AuthManager> authManagerProvider) {
    return new SettingsFragment_MembersInjector(authManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectAuthManager(instance, authManagerProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.SettingsFragment.authManager")
  public static void injectAuthManager(SettingsFragment instance, AuthManager authManager) {
    // Direct assignment requires authManager to be non-private in SettingsFragment. A null from
    // the provider would be stored as is.
    instance.authManager = authManager;
  }
}
