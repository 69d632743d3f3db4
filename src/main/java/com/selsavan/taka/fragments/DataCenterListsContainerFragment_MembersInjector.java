/*
 * Sets the single searchService field of a DataCenterListsContainerFragment from a stored
 * provider. It does this either through injectMembers or through the static setter with a value
 * the caller chooses.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.SearchService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DataCenterListsContainerFragment_MembersInjector implements MembersInjector<DataCenterListsContainerFragment> {
  private final Provider<SearchService> searchServiceProvider;

  public DataCenterListsContainerFragment_MembersInjector(
      Provider<SearchService> searchServiceProvider) {
    this.searchServiceProvider = searchServiceProvider;
  }

  public static MembersInjector<DataCenterListsContainerFragment> create(
      Provider<SearchService> searchServiceProvider) {
    return new DataCenterListsContainerFragment_MembersInjector(searchServiceProvider);
  }

  @Override
  public void injectMembers(DataCenterListsContainerFragment instance) {
    // A value is requested from the provider on each call, so injecting the same fragment twice
    // can swap in a different SearchService, depending on the provider's scope.
    injectSearchService(instance, searchServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataCenterListsContainerFragment.searchService")
  public static void injectSearchService(DataCenterListsContainerFragment instance,
      SearchService searchService) {
    // This overwrites any earlier value.
    instance.searchService = searchService;
  }
}
