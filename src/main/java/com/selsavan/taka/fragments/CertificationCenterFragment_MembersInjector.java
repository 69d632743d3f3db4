/*
 * Injects an ApprovalService into CertificationCenterFragment. The Provider is stored at
 * construction, either through the constructor or the equivalent static create factory. On each
 * injectMembers call it is asked for a service, which is then assigned straight to the fragment's
 * approvalService field. That direct assignment requires the field to be visible within this
 * package.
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
public final class CertificationCenterFragment_MembersInjector implements MembersInjector<CertificationCenterFragment> {
  private final Provider<ApprovalService> approvalServiceProvider;

  public CertificationCenterFragment_MembersInjector(
      Provider<ApprovalService> approvalServiceProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
  }

  public static MembersInjector<CertificationCenterFragment> create(
      Provider<ApprovalService> approvalServiceProvider) {
    return new CertificationCenterFragment_MembersInjector(approvalServiceProvider);
  }

  @Override
  public void injectMembers(CertificationCenterFragment instance) {
    // One get() per fragment injected. Calling injectMembers again on the same fragment overwrites
    // the field with whatever the Provider returns the second time.
    injectApprovalService(instance, approvalServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.CertificationCenterFragment.approvalService")
  public static void injectApprovalService(CertificationCenterFragment instance,
      ApprovalService approvalService) {
    instance.approvalService = approvalService;
  }
}
