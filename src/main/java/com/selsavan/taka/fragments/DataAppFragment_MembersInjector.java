/*
 * Dagger-generated injector that writes a PageService into the pageService field of
 * DataAppFragment, asking the stored provider for a value on each injectMembers call.
 */
package com.selsavan.taka.fragments;

import com.selsavan.taka.services.PageService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DataAppFragment_MembersInjector implements MembersInjector<DataAppFragment> {
  private final Provider<PageService> pageServiceProvider;

  public DataAppFragment_MembersInjector(Provider<PageService> pageServiceProvider) {
    this.pageServiceProvider = pageServiceProvider;
  }

  public static MembersInjector<DataAppFragment> create(Provider<PageService> pageServiceProvider) {
    return new DataAppFragment_MembersInjector(pageServiceProvider);
  }

  @Override
  public void injectMembers(DataAppFragment instance) {
    // The write itself happens in the static setter below, so code that injects only this field
    // can call the setter without building an injector.
    injectPageService(instance, pageServiceProvider.get());
  }

  @InjectedFieldSignature("com.selsavan.taka.fragments.DataAppFragment.pageService")
  public static void injectPageService(DataAppFragment instance, PageService pageService) {
    // Assigning the field directly compiles only because it is visible from this package.
    instance.pageService = pageService;
  }
}
