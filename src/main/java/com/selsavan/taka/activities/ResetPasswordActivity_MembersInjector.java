/*
 * Sets three fields of a ResetPasswordActivity, userService, authenticationService and
 * authManager, each from its own Provider. The constructor and create take the providers in that
 * order, and injectMembers fetches and assigns the fields in the same order. The three static
 * inject methods let each field be set on its own.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.network.authentication.AuthManager;
import com.selsavan.taka.services.AuthenticationService;
import com.selsavan.taka.services.UserService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordActivity_MembersInjector implements MembersInjector<ResetPasswordActivity> {
  // The three providers are kept for the injector's lifetime and are queried only inside
  // injectMembers.
  private final Provider<UserService> userServiceProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<AuthManager> authManagerProvider;

  public ResetPasswordActivity_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<AuthManager> authManagerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<UserService> userServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<AuthManager> authManagerProvider) {
    // The three provider types all differ, so passing them in the wrong order fails to compile
    // instead of wiring a field to the wrong service.
    return new ResetPasswordActivity_MembersInjector(userServiceProvider, authenticationServiceProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // Each get runs just before its field is set, so an exception from a later provider leaves the
    // earlier fields already assigned.
    injectUserService(instance, userServiceProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.ResetPasswordActivity.userService")
  public static void injectUserService(ResetPasswordActivity instance, UserService userService) {
    // This is a plain field write, so userService must be reachable from this package; the two
    // methods below follow the same rule.
    instance.userService = userService;
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.ResetPasswordActivity.authenticationService")
  public static void injectAuthenticationService(ResetPasswordActivity instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.ResetPasswordActivity.authManager")
  public static void injectAuthManager(ResetPasswordActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
