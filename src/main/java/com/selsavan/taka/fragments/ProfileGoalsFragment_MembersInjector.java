/*
 * Sets ProfileGoalsFragment's Api.Users field from a Dagger provider. create keeps the provider,
 * injectMembers fetches one instance per call, and injectUserApi assigns it.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.network.Api;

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
public final class ProfileGoalsFragment_MembersInjector implements MembersInjector<ProfileGoalsFragment> {
  private final Provider<Api.Users> userApiProvider;

  public ProfileGoalsFragment_MembersInjector(Provider<Api.Users> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  public static MembersInjector<ProfileGoalsFragment> create(
      Provider<Api.Users> userApiProvider) {
    return new ProfileGoalsFragment_MembersInjector(userApiProvider);
  }

  @Override
  public void injectMembers(ProfileGoalsFragment instance) {
    // Fetching here rather than in the constructor defers building the user API until a fragment
    // is actually injected.
    injectUserApi(instance, userApiProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ProfileGoalsFragment.userApi")
  public static void injectUserApi(ProfileGoalsFragment instance, Api.Users userApi) {
    instance.userApi = userApi;
  }
}
