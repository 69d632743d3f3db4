/*
 * Injects a share service and a card service into ShareCardActivity for Dagger. It holds one
 * provider for each, and injectMembers takes one value from each provider and assigns it to the
 * matching activity field.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.CardService;
import com.selsavan.taka.services.ShareService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ShareCardActivity_MembersInjector implements MembersInjector<ShareCardActivity> {
  /**
   * Held unresolved until injection, so constructing the injector fetches nothing.
   */
  private final Provider<ShareService> shareServiceProvider;

  private final Provider<CardService> mCardServiceProvider;

  public ShareCardActivity_MembersInjector(Provider<ShareService> shareServiceProvider,
      Provider<CardService> mCardServiceProvider) {
    this.shareServiceProvider = shareServiceProvider;
    this.mCardServiceProvider = mCardServiceProvider;
  }

  public static MembersInjector<ShareCardActivity> create(
      Provider<ShareService> shareServiceProvider, Provider<CardService> mCardServiceProvider) {
    return new ShareCardActivity_MembersInjector(shareServiceProvider, mCardServiceProvider);
  }

  @Override
  public void injectMembers(ShareCardActivity instance) {
    // The share service is written first, then the card service; the static injectMCardService
    // sets only the card service.
    instance.shareService = shareServiceProvider.get();
    instance.mCardService = mCardServiceProvider.get();
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.ShareCardActivity.mCardService")
  public static void injectMCardService(ShareCardActivity instance, CardService mCardService) {
    instance.mCardService = mCardService;
  }
}
