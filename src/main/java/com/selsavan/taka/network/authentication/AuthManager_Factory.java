/*
 * Dagger factory that builds AuthManager through its no-argument constructor. It then
 * field-injects an AccountManager, a RequestCache and a Context from three providers, using the
 * static setters in AuthManager_MembersInjector.
 */
package com.selsavan.taka.network.authentication;

import android.accounts.AccountManager;
import android.content.Context;

import com.selsavan.domoutils.RequestCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RequestCache> requestCacheProvider;

  private final Provider<Context> contextProvider;

  public AuthManager_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<RequestCache> requestCacheProvider, Provider<Context> contextProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.requestCacheProvider = requestCacheProvider;
    this.contextProvider = contextProvider;
  }

  // Each call makes a new AuthManager and asks every provider again, so whether instances share
  // dependencies depends on how those providers are scoped. Fields are set only after
  // construction, so the constructor cannot use them.
  @Override
  public AuthManager get() {
    AuthManager instance = newInstance();
    AuthManager_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    AuthManager_MembersInjector.injectRequestCache(instance, requestCacheProvider.get());
    AuthManager_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static AuthManager_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<RequestCache> requestCacheProvider, Provider<Context> contextProvider) {
    return new AuthManager_Factory(accountManagerProvider, requestCacheProvider, contextProvider);
  }

  // Constructs the object with no fields injected, so callers must inject the members themselves.
  public static AuthManager newInstance() {
    return new AuthManager();
  }
}
