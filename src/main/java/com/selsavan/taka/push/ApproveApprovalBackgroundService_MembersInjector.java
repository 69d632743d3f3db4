/*
 * Fills the approvalService field of an ApproveApprovalBackgroundService for Dagger. injectMembers
 * pulls a value from the held provider on every call, while the static injectApprovalService
 * assigns a value the caller already has. Both paths write the field directly, so it cannot be
 * private.
 */
package com.selsavan.taka.push;

import com.selsavan.taka.services.ApprovalService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ApproveApprovalBackgroundService_MembersInjector
    implements MembersInjector<ApproveApprovalBackgroundService> {
  private final Provider<ApprovalService> approvalServiceProvider;

  public ApproveApprovalBackgroundService_MembersInjector(
      Provider<ApprovalService> approvalServiceProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
  }

  public static MembersInjector<ApproveApprovalBackgroundService> create(
      Provider<ApprovalService> approvalServiceProvider) {
    return new ApproveApprovalBackgroundService_MembersInjector(approvalServiceProvider);
  }

  @Override
  public void injectMembers(ApproveApprovalBackgroundService instance) {
    // The provider is queried on every injection, so whether services share one ApprovalService
    // depends on how that provider is scoped.
    instance.approvalService = approvalServiceProvider.get();
  }

  @InjectedFieldSignature("com.selsavan.taka.push.ApproveApprovalBackgroundService.approvalService")
  public static void injectApprovalService(
      ApproveApprovalBackgroundService instance, ApprovalService approvalService) {
    instance.approvalService = approvalService;
  }

}
