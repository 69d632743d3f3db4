/*
 * Sets a CertificationViewHolder's approvalService field under Dagger's MembersInjector contract.
 * The provider is kept from construction, and every injectMembers call draws one ApprovalService
 * from it and hands it to the static setter.
 */
package com.selsavan.taka.viewholders;

import com.selsavan.taka.services.ApprovalService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CertificationViewHolder_MembersInjector implements MembersInjector<CertificationViewHolder> {
    /**
     * Not queried until injectMembers runs, once per call.
     */
    private final Provider<ApprovalService> approvalServiceProvider;

  public CertificationViewHolder_MembersInjector(
      Provider<ApprovalService> approvalServiceProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
  }

  /**
   * Static factory that just calls the constructor.
   */
  public static MembersInjector<CertificationViewHolder> create(
      Provider<ApprovalService> approvalServiceProvider) {
    return new CertificationViewHolder_MembersInjector(approvalServiceProvider);
  }

  @Override
  public void injectMembers(CertificationViewHolder instance) {
    injectApprovalService(instance, approvalServiceProvider.get());
  }

  /**
   * Assigns the field directly from this class; the annotation names the target field in full.
   */
  @InjectedFieldSignature("com.selsavan.taka.viewholders.CertificationViewHolder.approvalService")
  public static void injectApprovalService(CertificationViewHolder instance,
      ApprovalService approvalService) {
    instance.approvalService = approvalService;
  }
}
