/*
 * Dagger member injector that fills SearchResultViewHolder's searchService field. The constructor
 * or create stores a provider, and injectMembers asks it for a service and writes it through the
 * static injectSearchService. Callers that already hold a service can call that static method
 * directly. The field is assigned directly, so it has to be reachable from this package.
 */
package com.selsavan.taka.viewholders;

import com.selsavan.taka.services.SearchService;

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
public final class SearchResultViewHolder_MembersInjector implements MembersInjector<SearchResultViewHolder> {
  private final Provider<SearchService> searchServiceProvider;

  public SearchResultViewHolder_MembersInjector(Provider<SearchService> searchServiceProvider) {
    this.searchServiceProvider = searchServiceProvider;
  }

  public static MembersInjector<SearchResultViewHolder> create(
      Provider<SearchService> searchServiceProvider) {
    return new SearchResultViewHolder_MembersInjector(searchServiceProvider);
  }

  @Override
  public void injectMembers(SearchResultViewHolder instance) {
    // get runs on every injection; whether it returns a shared instance depends on how the
    // provider is bound.
    injectSearchService(instance, searchServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.viewholders.SearchResultViewHolder.searchService")
  public static void injectSearchService(SearchResultViewHolder instance,
      SearchService searchService) {
    instance.searchService = searchService;
  }
}
