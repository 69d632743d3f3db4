/*
 * Sets the ApprovalService field of the approval action fragment through Dagger. A provider is
 * stored at construction, and each injectMembers call takes a value from it and passes that value
 * to injectApprovalService, which assigns the field.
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
public final class ApprovalActionFragment_MembersInjector implements MembersInjector<ApprovalActionFragment> {
  private final Provider<ApprovalService> approvalServiceProvider;

  public ApprovalActionFragment_MembersInjector(
      Provider<ApprovalService> approvalServiceProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
  }

  public static MembersInjector<ApprovalActionFragment> create(
      Provider<ApprovalService> approvalServiceProvider) {
    return new ApprovalActionFragment_MembersInjector(approvalServiceProvider);
  }

  @Override
  public final void injectMembers(ApprovalActionFragment instance) {
    // A new get() happens on each injection, so the provider's binding decides whether fragments
    // share one service instance.
    injectApprovalService(instance, approvalServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ApprovalActionFragment.approvalService")
  public static void injectApprovalService(ApprovalActionFragment instance,
      ApprovalService approvalService) {
    // The field is assigned directly, so it must be reachable from this package.
    instance.approvalService = approvalService;
  }
}
