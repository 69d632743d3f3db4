/*
 * Sets the SharedPreferences field of TwoFactorActivity for Dagger, either from a provider or
 * directly through the static setter.
 */
package com.selsavan.taka.activities;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Records that a javax.inject.Named qualifier applies, so the preferences bound here come from the
 * named binding rather than an unqualified one.
 */
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TwoFactorActivity_MembersInjector implements MembersInjector<TwoFactorActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TwoFactorActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<TwoFactorActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TwoFactorActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(TwoFactorActivity instance) {
    // Reads the provider once per call, so repeated injection may assign a different preferences
    // object if the binding is unscoped.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * The Named qualifier on this setter identifies which SharedPreferences binding the field
   * receives.
   */
  @Named("instance.prefs")
  @InjectedFieldSignature("com.selsavan.taka.activities.TwoFactorActivity.sharedPreferences")
  public static void injectSharedPreferences(TwoFactorActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
