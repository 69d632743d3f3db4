/*
 * Dagger injector for ChangePasswordActivity that supplies its mUserService field. A UserService
 * provider is kept, and every injectMembers call takes one service from it and stores it in the
 * activity.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.UserService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
    /**
     * Asked anew on each injectMembers call; instance reuse depends on how the provider is bound.
     */
    private final Provider<UserService> mUserServiceProvider;

    public final void injectMembers(ChangePasswordActivity changePasswordActivity) {
        injectMUserService(changePasswordActivity, (UserService) this.mUserServiceProvider.get());
    }

    public ChangePasswordActivity_MembersInjector(Provider<UserService> mUserServiceProvider) {
        this.mUserServiceProvider = mUserServiceProvider;
    }

    public static MembersInjector<ChangePasswordActivity> create(Provider<UserService> mUserServiceProvider) {
        return new ChangePasswordActivity_MembersInjector(mUserServiceProvider);
    }

    /**
     * Writes the field with no checks, so a null from the provider would be stored as is; the
     * annotation names the target field.
     */
    @InjectedFieldSignature("com.selsavan.taka.activities.ChangePasswordActivity.mUserService")
    public static void injectMUserService(ChangePasswordActivity changePasswordActivity, UserService userService) {
        changePasswordActivity.mUserService = userService;
    }
}
