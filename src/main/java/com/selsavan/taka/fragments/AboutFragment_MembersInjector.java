/*
 * Populates an AboutFragment's approval, card, data source and page service fields from four
 * providers. An injector is built once through create or the constructor, then injectMembers is
 * called for each fragment instance. That call pulls one value from each provider and writes it
 * straight into the matching field through the static inject methods, which can also set a single
 * field on their own.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.ApprovalService;
import com.selsavan.taka.services.CardService;
import com.selsavan.taka.services.DataSourceService;
import com.selsavan.taka.services.PageService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AboutFragment_MembersInjector
  implements MembersInjector<AboutFragment>
{
  private final Provider<ApprovalService> approvalServiceProvider;
  private final Provider<CardService> cardServiceProvider;
  private final Provider<DataSourceService> dataSourceServiceProvider;
  private final Provider<PageService> pageServiceProvider;
  
  /**
   * Providers are stored without null checks; a null one fails, with a NullPointerException, only
   * when injectMembers calls get on it.
   */
  public AboutFragment_MembersInjector(Provider<ApprovalService> approvalServiceProvider, Provider<CardService> cardServiceProvider, Provider<DataSourceService> dataSourceServiceProvider, Provider<PageService> pageServiceProvider)
  {
    this.approvalServiceProvider = approvalServiceProvider;
    this.cardServiceProvider = cardServiceProvider;
    this.dataSourceServiceProvider = dataSourceServiceProvider;
    this.pageServiceProvider = pageServiceProvider;
  }
  
  public static MembersInjector<AboutFragment> create(Provider<ApprovalService> provider, Provider<CardService> provider1, Provider<DataSourceService> provider2, Provider<PageService> provider3)
  {
    return new AboutFragment_MembersInjector(provider, provider1, provider2, provider3);
  }
  
  /**
   * The annotation names the field written below, so the two must change together; the field can't
   * be private because it is assigned directly from this class.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.AboutFragment.approvalService")
  public static void injectApprovalService(AboutFragment fragment, ApprovalService approvalService)
  {
    fragment.approvalService = approvalService;
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AboutFragment.cardService")
  public static void injectCardService(AboutFragment fragment, CardService cardService)
  {
    fragment.cardService = cardService;
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AboutFragment.dataSourceService")
  public static void injectDataSourceService(AboutFragment fragment, DataSourceService dataSourceService)
  {
    fragment.dataSourceService = dataSourceService;
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AboutFragment.pageService")
  public static void injectPageService(AboutFragment fragment, PageService pageService)
  {
    fragment.pageService = pageService;
  }
  
  @Override
  public final void injectMembers(AboutFragment fragment)
  {
    // Fields are set in constructor order; if one provider throws, the fields before it are
    // already written and the rest stay unset.
    injectApprovalService(fragment, this.approvalServiceProvider.get());
    injectCardService(fragment, this.cardServiceProvider.get());
    injectDataSourceService(fragment, this.dataSourceServiceProvider.get());
    injectPageService(fragment, this.pageServiceProvider.get());
  }
}
