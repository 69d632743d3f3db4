/*
 * Sets an AppFragment's one service field from a single provider whenever injectMembers is called
 * on a fragment.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.DomoAppService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AppFragment_MembersInjector
  implements MembersInjector<AppFragment>
{
  private final Provider<DomoAppService> domoAppServiceProvider;
  
  /**
   * The provider is kept as given, without a null check; a null one fails with a
   * NullPointerException at the first injectMembers call.
   */
  public AppFragment_MembersInjector(Provider<DomoAppService> domoAppServiceProvider)
  {
    this.domoAppServiceProvider = domoAppServiceProvider;
  }
  
  public static MembersInjector<AppFragment> create(Provider<DomoAppService> provider)
  {
    return new AppFragment_MembersInjector(provider);
  }
  
  @InjectedFieldSignature("com.selsavan.taka.fragments.AppFragment.domoAppService")
  public static void injectDomoAppService(AppFragment fragment, DomoAppService domoAppService)
  {
    fragment.domoAppService = domoAppService;
  }
  
  @Override
  public final void injectMembers(AppFragment fragment)
  {
    // Calls get on every injection, so the provider decides whether fragments share one instance.
    injectDomoAppService(fragment, this.domoAppServiceProvider.get());
  }
}
