/*
 * Fills the approvalService field of an ApprovalPageFragment by implementing Dagger's
 * MembersInjector. The fragment is built elsewhere, and injectMembers then sets its service from
 * the Provider given at construction.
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
public final class ApprovalPageFragment_MembersInjector implements MembersInjector<ApprovalPageFragment> {
  /**
   * Holds the source of the service; nothing is fetched from it until injectMembers runs.
   */
  private final Provider<ApprovalService> approvalServiceProvider;

  public ApprovalPageFragment_MembersInjector(Provider<ApprovalService> approvalServiceProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
  }

  public static MembersInjector<ApprovalPageFragment> create(
      Provider<ApprovalService> approvalServiceProvider) {
    return new ApprovalPageFragment_MembersInjector(approvalServiceProvider);
  }

  @Override
  public void injectMembers(ApprovalPageFragment instance) {
    // Calls get once for each injectMembers call, so repeated injection may hand over a new or the
    // same instance, depending on how the provider is bound.
    injectApprovalService(instance, approvalServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ApprovalPageFragment.approvalService")
  public static void injectApprovalService(ApprovalPageFragment instance,
      ApprovalService approvalService) {
    // Assigns the field directly, which compiles only while the field is not private, since this
    // class is in the same package.
    instance.approvalService = approvalService;
  }
}
