/*
 * Fills three fields of the card container fragment: an approval service, a page service and an
 * app store repository. The constructor and create only keep the providers. injectMembers then
 * requests one value from each, in the order approval, page, repository, and assigns it directly
 * to the matching fragment field. Until that call the fragment's fields stay null, and each static
 * setter can also assign a single field on its own.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.data.room.repository.AppStoreRepository;
import com.selsavan.taka.services.ApprovalService;
import com.selsavan.taka.services.PageService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NewCardContainerFragment_MembersInjector implements MembersInjector<NewCardContainerFragment> {
  /**
   * Each of the three providers is held for the injector's lifetime and queried again on every
   * injectMembers call.
   */
  private final Provider<ApprovalService> approvalServiceProvider;

  private final Provider<PageService> pageServiceProvider;

  private final Provider<AppStoreRepository> appStoreRepositoryProvider;

  public NewCardContainerFragment_MembersInjector(
      Provider<ApprovalService> approvalServiceProvider,
      Provider<PageService> pageServiceProvider,
      Provider<AppStoreRepository> appStoreRepositoryProvider) {
    this.approvalServiceProvider = approvalServiceProvider;
    this.pageServiceProvider = pageServiceProvider;
    this.appStoreRepositoryProvider = appStoreRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, typed as the MembersInjector interface. The
   * argument order must match the constructor's.
   */
  public static MembersInjector<NewCardContainerFragment> create(
      Provider<ApprovalService> approvalServiceProvider,
      Provider<PageService> pageServiceProvider,
      Provider<AppStoreRepository> appStoreRepositoryProvider) {
    return new NewCardContainerFragment_MembersInjector(approvalServiceProvider, pageServiceProvider, appStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(NewCardContainerFragment instance) {
    // If a provider throws partway through, the fields set before it keep their values and the
    // later ones stay null. For example, a failing page service provider leaves approvalService
    // set and appStoreRepository unset.
    injectApprovalService(instance, approvalServiceProvider.get());
    injectPageService(instance, pageServiceProvider.get());
    injectAppStoreRepository(instance, appStoreRepositoryProvider.get());
  }

  /**
   * The signature annotation names the exact fragment field this setter writes, one annotation per
   * injected field.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.NewCardContainerFragment.approvalService")
  public static void injectApprovalService(NewCardContainerFragment instance,
      ApprovalService approvalService) {
    instance.approvalService = approvalService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.NewCardContainerFragment.pageService")
  public static void injectPageService(NewCardContainerFragment instance, PageService pageService) {
    instance.pageService = pageService;
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.NewCardContainerFragment.appStoreRepository")
  public static void injectAppStoreRepository(NewCardContainerFragment instance,
      AppStoreRepository appStoreRepository) {
    instance.appStoreRepository = appStoreRepository;
  }
}
