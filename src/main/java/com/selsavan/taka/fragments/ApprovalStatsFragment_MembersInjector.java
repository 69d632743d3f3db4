/*
 * Sets the approvalService field of an ApprovalStatsFragment through Dagger's MembersInjector
 * interface. The constructor or create stores a Provider, and injectMembers later takes one
 * service from it and writes it into the fragment.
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
public final class ApprovalStatsFragment_MembersInjector implements MembersInjector<ApprovalStatsFragment> {
  /**
   * Stored at construction and read on every injectMembers call.
   */
  private final Provider<ApprovalService> approvalServiceProvider;

  public ApprovalStatsFragment_MembersInjector(Provider<ApprovalService> approvalServiceProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
  }

  public static MembersInjector<ApprovalStatsFragment> create(
      Provider<ApprovalService> approvalServiceProvider) {
    return new ApprovalStatsFragment_MembersInjector(approvalServiceProvider);
  }

  @Override
  public void injectMembers(ApprovalStatsFragment instance) {
    // Fetches a fresh value from the provider on each call rather than caching one, so the
    // binding's scope decides whether instances are shared.
    injectApprovalService(instance, approvalServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ApprovalStatsFragment.approvalService")
  public static void injectApprovalService(ApprovalStatsFragment instance,
      ApprovalService approvalService) {
    // Writes straight to the field, so it must stay visible to classes in this package.
    instance.approvalService = approvalService;
  }
}
