/*
 * Fills the approvalService field of an ApprovalHomeFragment through Dagger's MembersInjector. The
 * create method wraps the Provider, and injectMembers takes one value from it and passes it to the
 * static setter.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApprovalHomeFragment_MembersInjector implements MembersInjector<ApprovalHomeFragment> {
  // Held as a Provider, so every injectMembers call draws again; scoping decides whether the value
  // is shared.
  private final Provider<ApprovalService> approvalServiceProvider;

  public ApprovalHomeFragment_MembersInjector(
      Provider<ApprovalService> approvalServiceProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
  }

  public static MembersInjector<ApprovalHomeFragment> create(
      Provider<ApprovalService> approvalServiceProvider) {
    return new ApprovalHomeFragment_MembersInjector(approvalServiceProvider);
  }

  @Override
  public void injectMembers(ApprovalHomeFragment instance) {
    // The fragment must be injected before it first uses the service, since the field stays at its
    // default value until this line runs.
    injectApprovalService(instance, approvalServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ApprovalHomeFragment.approvalService")
  public static void injectApprovalService(ApprovalHomeFragment instance,
      ApprovalService approvalService) {
    // The direct write needs a field the fragment does not keep private.
    instance.approvalService = approvalService;
  }
}
