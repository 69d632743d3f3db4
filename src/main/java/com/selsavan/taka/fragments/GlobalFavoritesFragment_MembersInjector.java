/*
 * Assigns GlobalFavoritesFragment's pageService field, as generated by Dagger. create builds the
 * injector around a PageService provider. On each injectMembers call it takes one PageService from
 * that provider and passes it to injectPageService, which writes it straight into the field.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.PageService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class GlobalFavoritesFragment_MembersInjector implements MembersInjector<GlobalFavoritesFragment> {
  private final Provider<PageService> pageServiceProvider;

  public GlobalFavoritesFragment_MembersInjector(Provider<PageService> pageServiceProvider) {
    this.pageServiceProvider = pageServiceProvider;
  }

  public static MembersInjector<GlobalFavoritesFragment> create(
      Provider<PageService> pageServiceProvider) {
    return new GlobalFavoritesFragment_MembersInjector(pageServiceProvider);
  }

  @Override
  public final void injectMembers(GlobalFavoritesFragment instance) {
    // The provider is asked on every injection. Whether fragments share one PageService therefore
    // depends on the provider's scope, not on this class.
    injectPageService(instance, pageServiceProvider.get());
  }

  /**
   * The annotation ties this static method to the named field. The field must stay accessible from
   * this package for the direct assignment to compile.
   */
  @InjectedFieldSignature("com.selsavan.taka.fragments.GlobalFavoritesFragment.pageService")
  public static void injectPageService(GlobalFavoritesFragment instance, PageService pageService) {
    instance.pageService = pageService;
  }
}
