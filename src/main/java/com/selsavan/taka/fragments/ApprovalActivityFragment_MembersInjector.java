/*
 * Sets the ApprovalService field of the approval activity fragment through Dagger. The constructor
 * or create keeps a provider, and each injectMembers call fetches one service from it and hands it
 * to injectApprovalService for direct assignment.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.ApprovalService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ApprovalActivityFragment_MembersInjector implements MembersInjector<ApprovalActivityFragment> {
  private final Provider<ApprovalService> approvalServiceProvider;

  public ApprovalActivityFragment_MembersInjector(
      Provider<ApprovalService> approvalServiceProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
  }

  public static MembersInjector<ApprovalActivityFragment> create(
      Provider<ApprovalService> approvalServiceProvider) {
    return new ApprovalActivityFragment_MembersInjector(approvalServiceProvider);
  }

  @Override
  public final void injectMembers(ApprovalActivityFragment instance) {
    // get() runs on every injection, so sharing a service instance between fragments depends on
    // the provider's binding.
    injectApprovalService(instance, approvalServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ApprovalActivityFragment.approvalService")
  public static void injectApprovalService(ApprovalActivityFragment instance,
      ApprovalService approvalService) {
    // The field is written directly, so it must be visible from this package.
    instance.approvalService = approvalService;
  }
}
