/*
 * Dagger members injector that fills the accountManager, requestCache and context fields of an
 * AuthManager that already exists. injectMembers takes one value from each provider and hands it
 * to the matching static setter. The factory calls those same setters directly after it constructs
 * an instance.
 */
package com.selsavan.taka.network.authentication;

import android.accounts.AccountManager;
import android.content.Context;

import com.selsavan.domoutils.RequestCache;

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
public final class AuthManager_MembersInjector implements MembersInjector<AuthManager> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RequestCache> requestCacheProvider;

  private final Provider<Context> contextProvider;

  public AuthManager_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<RequestCache> requestCacheProvider, Provider<Context> contextProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.requestCacheProvider = requestCacheProvider;
    this.contextProvider = contextProvider;
  }

  // Static entry point Dagger uses to wire this injector to its providers.
  public static MembersInjector<AuthManager> create(Provider<AccountManager> accountManagerProvider,
      Provider<RequestCache> requestCacheProvider, Provider<Context> contextProvider) {
    return new AuthManager_MembersInjector(accountManagerProvider, requestCacheProvider, contextProvider);
  }

  // Fields are set in a fixed order: account manager, then request cache, then context. Every call
  // does a fresh get() on each provider.
  @Override
  public void injectMembers(AuthManager instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectRequestCache(instance, requestCacheProvider.get());
    injectContext(instance, contextProvider.get());
  }

  // These setters assign AuthManager's fields directly, so those fields must stay non-private and
  // keep the names recorded in the signature annotations.
  @InjectedFieldSignature("com.selsavan.taka.network.authentication.AuthManager.accountManager")
  public static void injectAccountManager(AuthManager instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  @InjectedFieldSignature("com.selsavan.taka.network.authentication.AuthManager.requestCache")
  public static void injectRequestCache(AuthManager instance, RequestCache requestCache) {
    instance.requestCache = requestCache;
  }

  @InjectedFieldSignature("com.selsavan.taka.network.authentication.AuthManager.context")
  public static void injectContext(AuthManager instance, Context context) {
    instance.context = context;
  }
}
