/*
 * Fills a DepartmentFragment's page service and guide service fields from two Dagger providers.
 * create builds the injector around the providers, and each injectMembers call takes one value
 * from each and writes it through the static setters. The setters only assign the field, so they
 * can also be called directly with values that are already built.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.GuideService;
import com.selsavan.taka.services.PageService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class DepartmentFragment_MembersInjector implements MembersInjector<DepartmentFragment> {
    /**
     * Providers are kept rather than values, so each injectMembers call asks them afresh; whether
     * that yields a new or shared instance depends on the provider's binding.
     */
    private final javax.inject.Provider<PageService> pageServiceProvider;
    private final javax.inject.Provider<GuideService> guideServiceProvider;

    public DepartmentFragment_MembersInjector(javax.inject.Provider<PageService> pageServiceProvider, javax.inject.Provider<GuideService> guideServiceProvider) {
        this.pageServiceProvider = pageServiceProvider;
        this.guideServiceProvider = guideServiceProvider;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.DepartmentFragment.guideService")
    public static void injectGuideService(DepartmentFragment instance, GuideService guideService) {
        instance.guideService = guideService;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.DepartmentFragment.pageService")
    public static void injectPageService(DepartmentFragment instance, PageService pageService) {
        instance.pageService = pageService;
    }

    @Override
    public void injectMembers(DepartmentFragment instance) {
        // Page service is set before guide service, and each assignment overwrites any value
        // already in the field.
        injectPageService(instance, pageServiceProvider.get());
        injectGuideService(instance, guideServiceProvider.get());
    }

    public static dagger.MembersInjector<DepartmentFragment> create(javax.inject.Provider<PageService> pageServiceProvider, javax.inject.Provider<GuideService> guideServiceProvider) {
        return new DepartmentFragment_MembersInjector(pageServiceProvider, guideServiceProvider);
    }
}
