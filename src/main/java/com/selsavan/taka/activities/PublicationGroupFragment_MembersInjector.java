/*
 * Fills the mPageService field that PublicationGroupFragment uses for pull-to-refresh. The value
 * comes from a Provider in injectMembers, or is passed directly to the static injectMPageService.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.PageService;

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
public final class PublicationGroupFragment_MembersInjector implements MembersInjector<PublicationGroupFragment> {
  private final Provider<PageService> mPageServiceProvider;

  public PublicationGroupFragment_MembersInjector(Provider<PageService> mPageServiceProvider) {
    this.mPageServiceProvider = mPageServiceProvider;
  }

  public static MembersInjector<PublicationGroupFragment> create(
      Provider<PageService> mPageServiceProvider) {
    return new PublicationGroupFragment_MembersInjector(mPageServiceProvider);
  }

  @Override
  public void injectMembers(PublicationGroupFragment instance) {
    // Fetches a value from the provider on each call, so whether every fragment gets the same
    // PageService depends on the binding.
    injectMPageService(instance, mPageServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.activities.PublicationGroupFragment.mPageService")
  public static void injectMPageService(PublicationGroupFragment instance,
      PageService mPageService) {
    // This is a direct field write, so mPageService must stay non-private in the fragment.
    instance.mPageService = mPageService;
  }
}
