/*
 * Supplies a data source details fragment with its three services under Dagger's members-injection
 * contract. The injector is built once with three providers; each injectMembers call draws one
 * object from every provider and hands it to a static setter that writes the matching field on the
 * fragment. The static setters can also be called on their own to set a single field.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.ApprovalService;
import com.selsavan.taka.services.DataFlowService;
import com.selsavan.taka.services.DataSourceService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DataSourceDetailsFragment_MembersInjector implements MembersInjector<DataSourceDetailsFragment> {
  /**
   * Providers are held rather than services, so each injection asks for its service at injection
   * time.
   */
  private final Provider<DataSourceService> dataSourceServiceProvider;

  private final Provider<DataFlowService> dataFlowServiceProvider;

  private final Provider<ApprovalService> approvalServiceProvider;

  public DataSourceDetailsFragment_MembersInjector(
      Provider<DataSourceService> dataSourceServiceProvider,
      Provider<DataFlowService> dataFlowServiceProvider,
      Provider<ApprovalService> approvalServiceProvider) {
    this.dataSourceServiceProvider = dataSourceServiceProvider;
    this.dataFlowServiceProvider = dataFlowServiceProvider;
    this.approvalServiceProvider = approvalServiceProvider;
  }

  public static MembersInjector<DataSourceDetailsFragment> create(
      Provider<DataSourceService> dataSourceServiceProvider,
      Provider<DataFlowService> dataFlowServiceProvider,
      Provider<ApprovalService> approvalServiceProvider) {
    return new DataSourceDetailsFragment_MembersInjector(dataSourceServiceProvider, dataFlowServiceProvider, approvalServiceProvider);
  }

  /**
   * Assigns the fields in a fixed order, data source, data flow, then approval; if a provider
   * throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(DataSourceDetailsFragment instance) {
    injectDataSourceService(instance, dataSourceServiceProvider.get());
    injectDataFlowService(instance, dataFlowServiceProvider.get());
    injectApprovalService(instance, approvalServiceProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible to this package; the annotation
   * records which field it targets.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.DataSourceDetailsFragment.dataSourceService")
  public static void injectDataSourceService(DataSourceDetailsFragment instance,
      DataSourceService dataSourceService) {
    instance.dataSourceService = dataSourceService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataSourceDetailsFragment.dataFlowService")
  public static void injectDataFlowService(DataSourceDetailsFragment instance,
      DataFlowService dataFlowService) {
    instance.dataFlowService = dataFlowService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataSourceDetailsFragment.approvalService")
  public static void injectApprovalService(DataSourceDetailsFragment instance,
      ApprovalService approvalService) {
    instance.approvalService = approvalService;
  }
}
