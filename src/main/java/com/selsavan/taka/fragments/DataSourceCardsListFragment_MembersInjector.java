/*
 * Gives a DataSourceCardsListFragment its dataSourceService field. injectMembers reads the
 * provider held since construction and passes the result to the static setter, which callers may
 * also use alone to supply a value.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.DataSourceService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DataSourceCardsListFragment_MembersInjector implements MembersInjector<DataSourceCardsListFragment> {
  private final Provider<DataSourceService> dataSourceServiceProvider;

  public DataSourceCardsListFragment_MembersInjector(
      Provider<DataSourceService> dataSourceServiceProvider) {
    // The provider is only stored here and is not asked for a value until injectMembers runs.
    this.dataSourceServiceProvider = dataSourceServiceProvider;
  }

  public static MembersInjector<DataSourceCardsListFragment> create(
      Provider<DataSourceService> dataSourceServiceProvider) {
    return new DataSourceCardsListFragment_MembersInjector(dataSourceServiceProvider);
  }

  @Override
  public void injectMembers(DataSourceCardsListFragment instance) {
    // get() runs before the assignment, so it is still called when instance is null, and the
    // setter then throws NullPointerException.
    injectDataSourceService(instance, dataSourceServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataSourceCardsListFragment.dataSourceService")
  public static void injectDataSourceService(DataSourceCardsListFragment instance,
      DataSourceService dataSourceService) {
    instance.dataSourceService = dataSourceService;
  }
}
