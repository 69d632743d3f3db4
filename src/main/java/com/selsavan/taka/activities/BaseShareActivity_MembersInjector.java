/*
 * Dagger injector for BaseShareActivity's shareService field. It keeps a ShareService provider,
 * and injectMembers asks that provider for an instance and writes it through injectShareService.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.ShareService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseShareActivity_MembersInjector implements MembersInjector<BaseShareActivity> {
    /**
     * Queried on every injectMembers call, so whether each activity gets a shared or a new
     * ShareService is decided by the provider's binding.
     */
    private final Provider<ShareService> shareServiceProvider;

    public final void injectMembers(BaseShareActivity baseShareActivity) {
        injectShareService(baseShareActivity, (ShareService) this.shareServiceProvider.get());
    }

    public BaseShareActivity_MembersInjector(Provider<ShareService> shareServiceProvider) {
        this.shareServiceProvider = shareServiceProvider;
    }

    public static MembersInjector<BaseShareActivity> create(Provider<ShareService> shareServiceProvider) {
        return new BaseShareActivity_MembersInjector(shareServiceProvider);
    }

    /**
     * Assigns the field directly, so shareService must stay visible to this package; the
     * annotation string names that field for Dagger.
     */
    @InjectedFieldSignature("com.selsavan.taka.activities.BaseShareActivity.shareService")
    public static void injectShareService(BaseShareActivity baseShareActivity, ShareService shareService) {
        baseShareActivity.shareService = shareService;
    }
}
