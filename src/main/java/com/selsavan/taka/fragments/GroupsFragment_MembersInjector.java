/*
 * Supplies a GroupsFragment with its mUserService field. A Dagger provider is kept from
 * construction, and each injectMembers call takes one value from it and writes that value into the
 * fragment.
 */
package com.selsavan.taka.fragments;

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
public final class GroupsFragment_MembersInjector implements MembersInjector<GroupsFragment> {
  private final Provider<UserService> mUserServiceProvider;

  public GroupsFragment_MembersInjector(Provider<UserService> mUserServiceProvider) {
    this.mUserServiceProvider = mUserServiceProvider;
  }

  public static MembersInjector<GroupsFragment> create(Provider<UserService> mUserServiceProvider) {
    return new GroupsFragment_MembersInjector(mUserServiceProvider);
  }

  @Override
  public void injectMembers(GroupsFragment instance) {
    // Only this one field is filled; the fragment gets no other members from this class.
    injectMUserService(instance, mUserServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.GroupsFragment.mUserService")
  public static void injectMUserService(GroupsFragment instance, UserService mUserService) {
    // Assigned directly, with no null check.
    instance.mUserService = mUserService;
  }
}
