/*
 * Injects an AuthManager into a TaskCenterFragment for the Dagger library. The provider given to
 * the constructor or to create supplies the instance, and injectMembers writes it straight into
 * the fragment's authManager field.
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
public final class TaskCenterFragment_MembersInjector implements MembersInjector<TaskCenterFragment> {
  private final Provider<AuthManager> authManagerProvider;

  public TaskCenterFragment_MembersInjector(Provider<AuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<TaskCenterFragment> create(
      Provider<AuthManager> authManagerProvider) {
    return new TaskCenterFragment_MembersInjector(authManagerProvider);
  }

  @Override
  public void injectMembers(TaskCenterFragment instance) {
    // get() is called once per injection, so whether fragments share one AuthManager depends on
    // the provider's scope.
    injectAuthManager(instance, authManagerProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.TaskCenterFragment.authManager")
  public static void injectAuthManager(TaskCenterFragment instance, AuthManager authManager) {
    // This assigns to the field directly, so the field must stay accessible from this package and
    // cannot be private.
    instance.authManager = authManager;
  }
}
