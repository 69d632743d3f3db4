/*
 * Supplies a DataFlowDetailsFragment with its dataFlowService and dataSourceService fields. The
 * constructor, or create, captures two providers. injectMembers later draws one value from each,
 * dataFlowService first, and passes it to a static setter that assigns the field directly. The
 * setters let callers set either field without going through the providers.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.DataFlowService;
import com.selsavan.taka.services.DataSourceService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DataFlowDetailsFragment_MembersInjector implements MembersInjector<DataFlowDetailsFragment> {
  private final Provider<DataFlowService> dataFlowServiceProvider;

  private final Provider<DataSourceService> dataSourceServiceProvider;

  public DataFlowDetailsFragment_MembersInjector(
      Provider<DataFlowService> dataFlowServiceProvider,
      Provider<DataSourceService> dataSourceServiceProvider) {
    this.dataFlowServiceProvider = dataFlowServiceProvider;
    this.dataSourceServiceProvider = dataSourceServiceProvider;
  }

  public static MembersInjector<DataFlowDetailsFragment> create(
      Provider<DataFlowService> dataFlowServiceProvider,
      Provider<DataSourceService> dataSourceServiceProvider) {
    // create matches the constructor's argument order. The two providers have different type
    // arguments, so passing them swapped would not compile.
    return new DataFlowDetailsFragment_MembersInjector(dataFlowServiceProvider, dataSourceServiceProvider);
  }

  @Override
  public void injectMembers(DataFlowDetailsFragment instance) {
    injectDataFlowService(instance, dataFlowServiceProvider.get());
    // This line runs only if the previous get() returned normally. If that call throws,
    // dataSourceService keeps its prior value.
    injectDataSourceService(instance, dataSourceServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataFlowDetailsFragment.dataFlowService")
  public static void injectDataFlowService(DataFlowDetailsFragment instance,
      DataFlowService dataFlowService) {
    instance.dataFlowService = dataFlowService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataFlowDetailsFragment.dataSourceService")
  public static void injectDataSourceService(DataFlowDetailsFragment instance,
      DataSourceService dataSourceService) {
    instance.dataSourceService = dataSourceService;
  }
}
