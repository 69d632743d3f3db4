/*
 * Fills the userApi and userService fields of a GroupMembershipFragment from two Dagger providers.
 * The constructor or create stores the providers, and injectMembers then asks each provider for a
 * value on every call and writes the values into the fragment, userApi first. The two static
 * inject methods each set one field and can be used on their own when only that field is needed.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.network.Api;
import com.selsavan.taka.services.UserService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GroupMembershipFragment_MembersInjector implements MembersInjector<GroupMembershipFragment> {
  private final Provider<Api.Users> userApiProvider;

  private final Provider<UserService> userServiceProvider;

  public GroupMembershipFragment_MembersInjector(Provider<Api.Users> userApiProvider,
      Provider<UserService> userServiceProvider) {
    this.userApiProvider = userApiProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<GroupMembershipFragment> create(
      Provider<Api.Users> userApiProvider, Provider<UserService> userServiceProvider) {
    return new GroupMembershipFragment_MembersInjector(userApiProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(GroupMembershipFragment instance) {
    // get runs once per injectMembers call, so whether fragments share one instance depends on the
    // provider's scoping, not on this class.
    injectUserApi(instance, userApiProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.GroupMembershipFragment.userApi")
  public static void injectUserApi(GroupMembershipFragment instance, Api.Users userApi) {
    instance.userApi = userApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.GroupMembershipFragment.userService")
  public static void injectUserService(GroupMembershipFragment instance,
      UserService userService) {
    instance.userService = userService;
  }
}
