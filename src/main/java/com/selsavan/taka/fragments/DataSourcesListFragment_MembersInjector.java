/*
 * Sets the search service on a data sources list fragment through Dagger members injection,
 * drawing it from a provider kept since construction.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.SearchService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DataSourcesListFragment_MembersInjector implements MembersInjector<DataSourcesListFragment> {
  private final Provider<SearchService> searchServiceProvider;

  public DataSourcesListFragment_MembersInjector(
      Provider<SearchService> searchServiceProvider) {
    this.searchServiceProvider = searchServiceProvider;
  }

  public static MembersInjector<DataSourcesListFragment> create(
      Provider<SearchService> searchServiceProvider) {
    return new DataSourcesListFragment_MembersInjector(searchServiceProvider);
  }

  /**
   * Each call reads the provider anew and writes the result straight into the fragment field.
   */
  @Override
  public void injectMembers(DataSourcesListFragment instance) {
    injectSearchService(instance, searchServiceProvider.get());
  }

  /**
   * The field is set by direct assignment, so it cannot be private; the annotation names the field
   * this method fills.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.DataSourcesListFragment.searchService")
  public static void injectSearchService(DataSourcesListFragment instance,
      SearchService searchService) {
    instance.searchService = searchService;
  }
}
