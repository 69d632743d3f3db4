/*
 * Sets ProfileStatsFragment's UserService from a Dagger provider. create stores the provider,
 * injectMembers fetches a value on each call, and injectUserService writes it into the fragment's
 * field.
 */
package com.selsavan.taka.fragments;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProfileStatsFragment_MembersInjector implements MembersInjector<ProfileStatsFragment> {
  private final Provider<UserService> userServiceProvider;

  public ProfileStatsFragment_MembersInjector(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<ProfileStatsFragment> create(
      Provider<UserService> userServiceProvider) {
    return new ProfileStatsFragment_MembersInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(ProfileStatsFragment instance) {
    injectUserService(instance, userServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ProfileStatsFragment.userService")
  public static void injectUserService(ProfileStatsFragment instance, UserService userService) {
    // The direct assignment requires userService to be visible from this package. The setter does
    // no null check of its own.
    instance.userService = userService;
  }
}
