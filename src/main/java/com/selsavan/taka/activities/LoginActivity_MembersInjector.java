/*
 * Gives a LoginActivity its authentication manager and image utilities. create captures two
 * providers; each injectMembers call reads both once and writes them through the static setters,
 * which can also be called separately with prepared values.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.network.authentication.AuthManager;
import com.selsavan.taka.util.ImageUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final javax.inject.Provider<AuthManager> authManagerProvider;
    private final javax.inject.Provider<ImageUtils> imageUtilsProvider;

    /**
     * Argument order is auth manager then image utils, and create forwards them in that same
     * order.
     */
    public LoginActivity_MembersInjector(javax.inject.Provider<AuthManager> authManagerProvider, javax.inject.Provider<ImageUtils> imageUtilsProvider) {
        this.authManagerProvider = authManagerProvider;
        this.imageUtilsProvider = imageUtilsProvider;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.LoginActivity.authManager")
    public static void injectAuthManager(LoginActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.LoginActivity.imageUtils")
    public static void injectImageUtils(LoginActivity instance, ImageUtils imageUtils) {
        instance.imageUtils = imageUtils;
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // Auth manager is assigned before image utils, but neither setter reads the other field,
        // so the order does not change the result.
        injectAuthManager(instance, authManagerProvider.get());
        injectImageUtils(instance, imageUtilsProvider.get());
    }

    public static dagger.MembersInjector<LoginActivity> create(javax.inject.Provider<AuthManager> authManagerProvider, javax.inject.Provider<ImageUtils> imageUtilsProvider) {
        return new LoginActivity_MembersInjector(authManagerProvider, imageUtilsProvider);
    }
}
