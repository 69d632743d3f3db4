/*
 * Supplies ApplicationModule's @Named SharedPreferences binding, which depends on an AuthManager.
 * The factory holds the module and a Provider for the AuthManager; on get() it resolves the
 * AuthManager first, then the static helper hands it to provideSharedPrefs and checks that the
 * result is not null.
 */
package com.selsavan.taka.injection.modules;

import android.content.SharedPreferences;

import com.selsavan.taka.network.authentication.AuthManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApplicationModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<AuthManager> authManagerProvider;

  public ApplicationModule_ProvideSharedPrefsFactory(ApplicationModule module,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public SharedPreferences get() {
    // The AuthManager is fetched from its provider on every call, before the module runs, so each
    // preferences request triggers an AuthManager lookup.
    return provideSharedPrefs(module, authManagerProvider.get());
  }

  public static ApplicationModule_ProvideSharedPrefsFactory create(ApplicationModule module,
      Provider<AuthManager> authManagerProvider) {
    return new ApplicationModule_ProvideSharedPrefsFactory(module, authManagerProvider);
  }

  public static SharedPreferences provideSharedPrefs(ApplicationModule instance,
      AuthManager authManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPrefs(authManager));
  }
}
