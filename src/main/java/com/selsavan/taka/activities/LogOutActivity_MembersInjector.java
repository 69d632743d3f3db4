/*
 * Supplies the authentication manager to a LogOutActivity. create stores the provider, and
 * injectMembers fetches one manager per call and assigns it through the static setter.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.network.authentication.AuthManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LogOutActivity_MembersInjector implements MembersInjector<LogOutActivity> {
    private final javax.inject.Provider<AuthManager> authManagerProvider;

    public LogOutActivity_MembersInjector(javax.inject.Provider<AuthManager> authManagerProvider) {
        this.authManagerProvider = authManagerProvider;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.LogOutActivity.authManager")
    public static void injectAuthManager(LogOutActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    @Override
    public void injectMembers(LogOutActivity instance) {
        // The provider is queried here rather than in the constructor, so building the injector
        // does not require the manager to exist yet.
        injectAuthManager(instance, authManagerProvider.get());
    }

    public static dagger.MembersInjector<LogOutActivity> create(javax.inject.Provider<AuthManager> authManagerProvider) {
        return new LogOutActivity_MembersInjector(authManagerProvider);
    }
}
