/*
 * Injects an ApprovalService into CertificationListFragment in the same way
 * CertificationCenterFragment_MembersInjector does. It keeps the Provider passed to its
 * constructor or to create, pulls one service from it each time injectMembers runs, and stores
 * that service in the fragment's approvalService field.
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
public final class CertificationListFragment_MembersInjector implements MembersInjector<CertificationListFragment> {
  private final Provider<ApprovalService> approvalServiceProvider;

  public CertificationListFragment_MembersInjector(
      Provider<ApprovalService> approvalServiceProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
  }

  public static MembersInjector<CertificationListFragment> create(
      Provider<ApprovalService> approvalServiceProvider) {
    return new CertificationListFragment_MembersInjector(approvalServiceProvider);
  }

  @Override
  public void injectMembers(CertificationListFragment instance) {
    injectApprovalService(instance, approvalServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.CertificationListFragment.approvalService")
  public static void injectApprovalService(CertificationListFragment instance,
      ApprovalService approvalService) {
    // Plain field assignment with no null check, so a null argument leaves the field null. Callers
    // of this static method skip the Provider entirely.
    instance.approvalService = approvalService;
  }
}
