/*
 * Injects an Api.Users and a RequestCache into the userApi and requestCache fields of an existing
 * GoalsViewModel. Each value is drawn from its own Provider.
 */
package com.selsavan.taka.viewmodels;

import com.selsavan.domoutils.RequestCache;
import com.selsavan.taka.network.Api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class GoalsViewModel_MembersInjector implements MembersInjector<GoalsViewModel> {
  private final Provider<RequestCache> requestCacheProvider;
  private final Provider<Api.Users> userApiProvider;

  /**
   * The users provider comes first and the cache provider second, the same order create takes.
   */
  public GoalsViewModel_MembersInjector(Provider<Api.Users> provider, Provider<RequestCache> provider2) {
    this.userApiProvider = provider;
    this.requestCacheProvider = provider2;
  }

  public static MembersInjector<GoalsViewModel> create(Provider<Api.Users> provider, Provider<RequestCache> provider2) {
    return new GoalsViewModel_MembersInjector(provider, provider2);
  }

  @Override // dagger.MembersInjector
  public void injectMembers(GoalsViewModel goalsViewModel) {
    // The user API is fetched and assigned before the cache. Both get calls repeat on every
    // injection, so injecting twice may assign new instances, depending on how each provider is
    // scoped.
    injectUserApi(goalsViewModel, this.userApiProvider.get());
    injectRequestCache(goalsViewModel, this.requestCacheProvider.get());
  }

  /**
   * This setter and injectUserApi write their fields directly, so a caller can set one field
   * without the other.
   */
  @InjectedFieldSignature("com.selsavan.taka.viewmodels.GoalsViewModel.requestCache")
  public static void injectRequestCache(GoalsViewModel goalsViewModel, RequestCache requestCache) {
    goalsViewModel.requestCache = requestCache;
  }

  @InjectedFieldSignature("com.selsavan.taka.viewmodels.GoalsViewModel.userApi")
  public static void injectUserApi(GoalsViewModel goalsViewModel, Api.Users users) {
    goalsViewModel.userApi = users;
  }
}
