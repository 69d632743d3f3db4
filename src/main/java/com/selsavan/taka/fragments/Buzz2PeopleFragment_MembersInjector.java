/*
 * Sets the shareService field of a Buzz2PeopleFragment through Dagger's MembersInjector. A
 * Provider is stored when the injector is created, and each injectMembers call takes one service
 * from it and assigns it to the given fragment.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.ShareService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class Buzz2PeopleFragment_MembersInjector implements MembersInjector<Buzz2PeopleFragment> {
  /**
   * Read only when injectMembers runs, not at construction.
   */
  private final Provider<ShareService> shareServiceProvider;

  public Buzz2PeopleFragment_MembersInjector(Provider<ShareService> shareServiceProvider) {
    this.shareServiceProvider = shareServiceProvider;
  }

  public static MembersInjector<Buzz2PeopleFragment> create(
      Provider<ShareService> shareServiceProvider) {
    return new Buzz2PeopleFragment_MembersInjector(shareServiceProvider);
  }

  @Override
  public void injectMembers(Buzz2PeopleFragment instance) {
    // Every call asks the provider again, so whether fragments share one ShareService depends on
    // the provider's binding.
    injectShareService(instance, shareServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.Buzz2PeopleFragment.shareService")
  public static void injectShareService(Buzz2PeopleFragment instance, ShareService shareService) {
    // Plain field assignment, so the field must not be private.
    instance.shareService = shareService;
  }
}
