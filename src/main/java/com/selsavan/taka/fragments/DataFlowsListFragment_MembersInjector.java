/*
 * Populates a DataFlowsListFragment's dataFlowService and searchService fields. The constructor or
 * create captures two providers. Each injectMembers call requests a value from both, in that
 * order, and writes the values through static setters that assign the fields directly, so the
 * fields cannot be private.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.DataFlowService;
import com.selsavan.taka.services.SearchService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DataFlowsListFragment_MembersInjector implements MembersInjector<DataFlowsListFragment> {
  private final Provider<DataFlowService> dataFlowServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  public DataFlowsListFragment_MembersInjector(Provider<DataFlowService> dataFlowServiceProvider,
      Provider<SearchService> searchServiceProvider) {
    this.dataFlowServiceProvider = dataFlowServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  public static MembersInjector<DataFlowsListFragment> create(
      Provider<DataFlowService> dataFlowServiceProvider,
      Provider<SearchService> searchServiceProvider) {
    return new DataFlowsListFragment_MembersInjector(dataFlowServiceProvider, searchServiceProvider);
  }

  @Override
  public void injectMembers(DataFlowsListFragment instance) {
    // Both get() calls happen on every injection, and whether the same service objects come back
    // is up to the providers.
    injectDataFlowService(instance, dataFlowServiceProvider.get());
    injectSearchService(instance, searchServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataFlowsListFragment.dataFlowService")
  public static void injectDataFlowService(DataFlowsListFragment instance,
      DataFlowService dataFlowService) {
    // Neither argument is checked. A null instance throws NullPointerException here, and a null
    // service is stored as is.
    instance.dataFlowService = dataFlowService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataFlowsListFragment.searchService")
  public static void injectSearchService(DataFlowsListFragment instance,
      SearchService searchService) {
    instance.searchService = searchService;
  }
}
