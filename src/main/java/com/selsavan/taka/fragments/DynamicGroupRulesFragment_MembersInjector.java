/*
 * Supplies a dynamic group rules fragment with an Api.Users instance and a user service through
 * Dagger members injection. Each injectMembers call draws one object from each stored provider and
 * assigns it through a static setter.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.network.Api;
import com.selsavan.taka.services.UserService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DynamicGroupRulesFragment_MembersInjector implements MembersInjector<DynamicGroupRulesFragment> {
  /**
   * Held as providers so the objects are fetched at injection time rather than when the injector
   * is built.
   */
  private final Provider<Api.Users> userApiProvider;

  private final Provider<UserService> userServiceProvider;

  public DynamicGroupRulesFragment_MembersInjector(Provider<Api.Users> userApiProvider,
      Provider<UserService> userServiceProvider) {
    this.userApiProvider = userApiProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<DynamicGroupRulesFragment> create(
      Provider<Api.Users> userApiProvider, Provider<UserService> userServiceProvider) {
    return new DynamicGroupRulesFragment_MembersInjector(userApiProvider, userServiceProvider);
  }

  /**
   * The API field is assigned first; if the user service provider then throws, the fragment is
   * left with only the API set.
   */
  @Override
  public void injectMembers(DynamicGroupRulesFragment instance) {
    injectUserApi(instance, userApiProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DynamicGroupRulesFragment.userApi")
  public static void injectUserApi(DynamicGroupRulesFragment instance, Api.Users userApi) {
    instance.userApi = userApi;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DynamicGroupRulesFragment.userService")
  public static void injectUserService(DynamicGroupRulesFragment instance,
      UserService userService) {
    instance.userService = userService;
  }
}
