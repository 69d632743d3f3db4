/*
 * Sets the api field of an existing ApprovalViewModel from an Api.Approval Provider, implementing
 * Dagger's MembersInjector.
 */
package com.selsavan.taka.viewmodels;

import com.selsavan.taka.network.Api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ApprovalViewModel_MembersInjector implements MembersInjector<ApprovalViewModel> {
  /**
   * get is called again on each injectMembers call, so whether view models share one Api.Approval
   * depends on how the provider is bound.
   */
  private final Provider<Api.Approval> apiProvider;

  public ApprovalViewModel_MembersInjector(Provider<Api.Approval> provider) {
    this.apiProvider = provider;
  }

  public static MembersInjector<ApprovalViewModel> create(Provider<Api.Approval> provider) {
    return new ApprovalViewModel_MembersInjector(provider);
  }

  @Override // dagger.MembersInjector
  public void injectMembers(ApprovalViewModel approvalViewModel) {
    injectApi(approvalViewModel, this.apiProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.viewmodels.ApprovalViewModel.api")
  public static void injectApi(ApprovalViewModel approvalViewModel, Api.Approval approval) {
    approvalViewModel.api = approval;
  }
}
