/*
 * Writes the userApi field of a GroupResourcesFragment from a Dagger provider, which is kept at
 * construction and queried on each injectMembers call.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.network.Api;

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
public final class GroupResourcesFragment_MembersInjector implements MembersInjector<GroupResourcesFragment> {
  private final Provider<Api.Users> userApiProvider;

  public GroupResourcesFragment_MembersInjector(Provider<Api.Users> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  public static MembersInjector<GroupResourcesFragment> create(
      Provider<Api.Users> userApiProvider) {
    return new GroupResourcesFragment_MembersInjector(userApiProvider);
  }

  @Override
  public void injectMembers(GroupResourcesFragment instance) {
    // A new get on each call means two fragments share an Api.Users instance only if the provider
    // returns the same one.
    injectUserApi(instance, userApiProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.GroupResourcesFragment.userApi")
  public static void injectUserApi(GroupResourcesFragment instance, Api.Users userApi) {
    // The value is stored with no null check.
    instance.userApi = userApi;
  }
}
