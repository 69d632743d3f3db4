/*
 * Populates an AppStoreAppDetailsFragment's app store service and page service fields from two
 * providers; each injectMembers call fetches one value from each and assigns it through the static
 * inject methods, which can also set one field alone.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.AppStoreService;
import com.selsavan.taka.services.PageService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AppStoreAppDetailsFragment_MembersInjector
  implements MembersInjector<AppStoreAppDetailsFragment>
{
  private final Provider<AppStoreService> appStoreServiceProvider;
  private final Provider<PageService> pageServiceProvider;
  
  /**
   * Providers are stored unchecked; a null one surfaces as a NullPointerException only when
   * injectMembers calls its get.
   */
  public AppStoreAppDetailsFragment_MembersInjector(Provider<AppStoreService> appStoreServiceProvider, Provider<PageService> pageServiceProvider)
  {
    this.appStoreServiceProvider = appStoreServiceProvider;
    this.pageServiceProvider = pageServiceProvider;
  }
  
  public static MembersInjector<AppStoreAppDetailsFragment> create(Provider<AppStoreService> provider, Provider<PageService> provider1)
  {
    return new AppStoreAppDetailsFragment_MembersInjector(provider, provider1);
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AppStoreAppDetailsFragment.appStoreService")
  public static void injectAppStoreService(AppStoreAppDetailsFragment fragment, AppStoreService appStoreService)
  {
    fragment.appStoreService = appStoreService;
  }
  
  /**
   * The field must be reachable from this package, since it is assigned directly.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.AppStoreAppDetailsFragment.pageService")
  public static void injectPageService(AppStoreAppDetailsFragment fragment, PageService pageService)
  {
    fragment.pageService = pageService;
  }
  
  @Override
  public final void injectMembers(AppStoreAppDetailsFragment fragment)
  {
    // App store service is set before page service, so a throwing page provider leaves the
    // fragment with only the first field filled.
    injectAppStoreService(fragment, this.appStoreServiceProvider.get());
    injectPageService(fragment, this.pageServiceProvider.get());
  }
}
