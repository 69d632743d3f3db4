/*
 * Dagger member injector that fills the preferences field of an existing AuthenticationUtils with
 * the SharedPreferences bound under the name instance.prefs. injectMembers pulls a value from the
 * provider on each call and hands it to the static setter, which can also be called on its own
 * with any instance and value.
 */
package com.selsavan.taka.util;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AuthenticationUtils_MembersInjector implements
    MembersInjector<AuthenticationUtils> {
  private final Provider<SharedPreferences> preferencesProvider;

  public AuthenticationUtils_MembersInjector(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AuthenticationUtils> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new AuthenticationUtils_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(AuthenticationUtils instance) {
    // Each call asks the provider again, so the instance injected depends on how the provider is
    // scoped.
    injectPreferences(instance, preferencesProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.util.AuthenticationUtils.preferences")
  @Named("instance.prefs")
  public static void injectPreferences(AuthenticationUtils instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
