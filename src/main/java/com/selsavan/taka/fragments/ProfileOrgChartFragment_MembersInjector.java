/*
 * Sets ProfileOrgChartFragment's UserService from a Dagger provider. create stores the provider,
 * which is queried only in injectMembers. injectUserService then writes that value straight into
 * the fragment's field.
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
public final class ProfileOrgChartFragment_MembersInjector implements MembersInjector<ProfileOrgChartFragment> {
  private final Provider<UserService> userServiceProvider;

  public ProfileOrgChartFragment_MembersInjector(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<ProfileOrgChartFragment> create(
      Provider<UserService> userServiceProvider) {
    return new ProfileOrgChartFragment_MembersInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(ProfileOrgChartFragment instance) {
    // Repeated calls repeat the lookup and overwrite the field. Whether the same UserService comes
    // back depends on the provider's binding.
    injectUserService(instance, userServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ProfileOrgChartFragment.userService")
  public static void injectUserService(ProfileOrgChartFragment instance,
      UserService userService) {
    instance.userService = userService;
  }
}
