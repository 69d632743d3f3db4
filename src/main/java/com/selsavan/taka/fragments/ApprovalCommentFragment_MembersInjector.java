/*
 * Fills the ApprovalService field of an ApprovalCommentFragment through Dagger's MembersInjector
 * contract. The create method wraps a Provider, and injectMembers pulls one service from it and
 * stores it through the static injectApprovalService.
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
public final class ApprovalCommentFragment_MembersInjector implements MembersInjector<ApprovalCommentFragment> {
  // A Provider is kept instead of a resolved service, so each injectMembers call asks for a value
  // again; whether that is the same instance depends on how the binding is scoped.
  private final Provider<ApprovalService> approvalServiceProvider;

  public ApprovalCommentFragment_MembersInjector(Provider<ApprovalService> approvalServiceProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
  }

  public static MembersInjector<ApprovalCommentFragment> create(
      Provider<ApprovalService> approvalServiceProvider) {
    return new ApprovalCommentFragment_MembersInjector(approvalServiceProvider);
  }

  @Override
  public void injectMembers(ApprovalCommentFragment instance) {
    // Until this runs, the fragment's approvalService field keeps its default value, so the
    // fragment must not use the field before injection.
    injectApprovalService(instance, approvalServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.ApprovalCommentFragment.approvalService")
  public static void injectApprovalService(ApprovalCommentFragment instance,
      ApprovalService approvalService) {
    // The field is assigned directly, so it cannot be private in the fragment. The annotation
    // names that exact field.
    instance.approvalService = approvalService;
  }
}
