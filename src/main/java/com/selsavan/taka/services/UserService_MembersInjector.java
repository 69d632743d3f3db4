/*
 * Fills a UserService's injected fields from four Dagger providers: the request cache, the
 * context, the users API and the authentication service. Each injectMembers call asks every
 * provider for a value once, in that order. The request cache and context are assigned directly.
 * The other two go through static setters that code outside this class can also call to set one
 * field alone.
 */
package com.selsavan.taka.services;

import android.content.Context;

import com.selsavan.domoutils.RequestCache;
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
    "rawtypes"
})
public final class UserService_MembersInjector implements MembersInjector<UserService> {
  private final Provider<RequestCache> mRequestCacheProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<Api.Users> usersApiProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  public UserService_MembersInjector(Provider<RequestCache> mRequestCacheProvider,
      Provider<Context> mContextProvider, Provider<Api.Users> usersApiProvider,
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.mRequestCacheProvider = mRequestCacheProvider;
    this.mContextProvider = mContextProvider;
    this.usersApiProvider = usersApiProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  // Factory with the same providers as the constructor. No provider is queried here, so nothing is
  // resolved until injectMembers runs.
  public static MembersInjector<UserService> create(
      Provider<RequestCache> mRequestCacheProvider, Provider<Context> mContextProvider,
      Provider<Api.Users> usersApiProvider,
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new UserService_MembersInjector(mRequestCacheProvider, mContextProvider, usersApiProvider, authenticationServiceProvider);
  }

  @Override
  public final void injectMembers(UserService instance) {
    instance.mRequestCache = mRequestCacheProvider.get();
    instance.mContext = mContextProvider.get();
    // These two setters do the same assignment as a direct field write. The annotation on each
    // names the field it fills.
    injectUsersApi(instance, usersApiProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.services.UserService.usersApi")
  public static void injectUsersApi(UserService instance, Api.Users usersApi) {
    instance.usersApi = usersApi;
  }

  // Stores whatever value is given, including null. Nothing here checks the value.
  @InjectedFieldSignature("com.selsavan.taka.services.UserService.authenticationService")
  public static void injectAuthenticationService(UserService instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }
}
