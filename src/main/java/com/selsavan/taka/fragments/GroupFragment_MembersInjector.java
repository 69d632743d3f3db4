/*
 * Dagger members injector for GroupFragment that fills two fields: the user API and the user
 * service. It keeps one provider per field and, on injectMembers, takes a value from each provider
 * and assigns it through a static helper. The empty qualifier metadata means neither binding is
 * looked up by a qualifier name.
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
    "KotlinInternalInJava"
})
public final class GroupFragment_MembersInjector implements MembersInjector<GroupFragment> {
  // The providers are held as given and are not called until injection happens, so building the
  // injector does not create its dependencies.
  private final Provider<Api.Users> userApiProvider;

  private final Provider<UserService> userServiceProvider;

  public GroupFragment_MembersInjector(Provider<Api.Users> userApiProvider,
      Provider<UserService> userServiceProvider) {
    this.userApiProvider = userApiProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<GroupFragment> create(Provider<Api.Users> userApiProvider,
      Provider<UserService> userServiceProvider) {
    return new GroupFragment_MembersInjector(userApiProvider, userServiceProvider);
  }

  // userApi is set before userService; each call to injectMembers asks both providers again rather
  // than reusing values from an earlier injection.
  @Override
  public void injectMembers(GroupFragment instance) {
    injectUserApi(instance, userApiProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  // The field is assigned directly, so it must remain non-private and visible within this package;
  // the helper can also be called alone to set just this field.
  @InjectedFieldSignature("com.selsavan.taka.fragments.GroupFragment.userApi")
  public static void injectUserApi(GroupFragment instance, Api.Users userApi) {
    instance.userApi = userApi;
  }

  // Same direct assignment as injectUserApi, applied to the userService field.
  @InjectedFieldSignature("com.selsavan.taka.fragments.GroupFragment.userService")
  public static void injectUserService(GroupFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
