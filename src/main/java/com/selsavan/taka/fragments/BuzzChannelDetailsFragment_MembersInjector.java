/*
 * Performs field injection for BuzzChannelDetailsFragment. It holds a Provider of
 * AuthenticatedShortUrlService, and when injectMembers runs on a fragment it asks that Provider
 * for an instance and writes it into the fragment's authenticatedShortUrlService field. The static
 * inject method sets the field directly from any value passed in, bypassing the Provider.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.AuthenticatedShortUrlService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuzzChannelDetailsFragment_MembersInjector implements MembersInjector<BuzzChannelDetailsFragment> {
  private final Provider<AuthenticatedShortUrlService> authenticatedShortUrlServiceProvider;

  public BuzzChannelDetailsFragment_MembersInjector(
      Provider<AuthenticatedShortUrlService> authenticatedShortUrlServiceProvider) {
    this.authenticatedShortUrlServiceProvider = authenticatedShortUrlServiceProvider;
  }

  public static MembersInjector<BuzzChannelDetailsFragment> create(
      Provider<AuthenticatedShortUrlService> authenticatedShortUrlServiceProvider) {
    return new BuzzChannelDetailsFragment_MembersInjector(authenticatedShortUrlServiceProvider);
  }

  @Override
  public void injectMembers(BuzzChannelDetailsFragment instance) {
    // Calls get() once per injection, so whether fragments receive a fresh or a shared service
    // depends on how the Provider is bound. A null Provider given at construction surfaces here as
    // a NullPointerException.
    injectAuthenticatedShortUrlService(instance, authenticatedShortUrlServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.BuzzChannelDetailsFragment.authenticatedShortUrlService")
  public static void injectAuthenticatedShortUrlService(BuzzChannelDetailsFragment instance,
      AuthenticatedShortUrlService authenticatedShortUrlService) {
    instance.authenticatedShortUrlService = authenticatedShortUrlService;
  }
}
