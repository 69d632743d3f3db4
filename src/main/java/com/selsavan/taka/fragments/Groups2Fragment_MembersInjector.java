/*
 * Stores a provider for Api.Users; on each injectMembers call it reads the provider and assigns
 * the result to the userApi field of a Groups2Fragment.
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
public final class Groups2Fragment_MembersInjector implements MembersInjector<Groups2Fragment> {
  private final Provider<Api.Users> userApiProvider;

  public Groups2Fragment_MembersInjector(Provider<Api.Users> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  public static MembersInjector<Groups2Fragment> create(Provider<Api.Users> userApiProvider) {
    return new Groups2Fragment_MembersInjector(userApiProvider);
  }

  @Override
  public void injectMembers(Groups2Fragment instance) {
    // Injection overwrites any value the field already holds, so calling this twice replaces the
    // first instance.
    injectUserApi(instance, userApiProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.Groups2Fragment.userApi")
  public static void injectUserApi(Groups2Fragment instance, Api.Users userApi) {
    // The field is accessed directly, so it must be visible from this package.
    instance.userApi = userApi;
  }
}
