/*
 * Dagger members injector that sets MockClient's mCookieManager field. injectMembers asks the
 * provider for a CookieManager on every call, so whether instances share one manager depends on
 * the provider's binding. injectMCookieManager sets the field directly from a given value without
 * using any provider, and create is a static factory that does the same as the constructor.
 */
package com.selsavan.taka.network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import java.net.CookieManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MockClient_MembersInjector implements MembersInjector<MockClient> {
  private final Provider<CookieManager> mCookieManagerProvider;

  public MockClient_MembersInjector(Provider<CookieManager> mCookieManagerProvider) {
    this.mCookieManagerProvider = mCookieManagerProvider;
  }

  public static MembersInjector<MockClient> create(
      Provider<CookieManager> mCookieManagerProvider) {
    return new MockClient_MembersInjector(mCookieManagerProvider);
  }

  @Override
  public void injectMembers(MockClient instance) {
    instance.mCookieManager = mCookieManagerProvider.get();
  }

  @InjectedFieldSignature("com.selsavan.taka.network.MockClient.mCookieManager")
  public static void injectMCookieManager(
      MockClient instance, CookieManager mCookieManager) {
    instance.mCookieManager = mCookieManager;
  }
}
