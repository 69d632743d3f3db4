/*
 * Gives an InviteActivity its authentication utilities. create builds the injector around one
 * provider; injectMembers asks that provider for a value on each call and passes it to the static
 * setter, which assigns the activity field and can also be called directly.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.util.AuthenticationUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class InviteActivity_MembersInjector implements MembersInjector<InviteActivity> {
    private final javax.inject.Provider<AuthenticationUtils> authenticationUtilsProvider;

    public InviteActivity_MembersInjector(javax.inject.Provider<AuthenticationUtils> authenticationUtilsProvider) {
        this.authenticationUtilsProvider = authenticationUtilsProvider;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.InviteActivity.authenticationUtils")
    public static void injectAuthenticationUtils(InviteActivity instance, AuthenticationUtils authenticationUtils) {
        instance.authenticationUtils = authenticationUtils;
    }

    @Override
    public void injectMembers(InviteActivity instance) {
        // The provider is queried at injection time rather than in the constructor, so the
        // injector can be built before the dependency exists.
        injectAuthenticationUtils(instance, authenticationUtilsProvider.get());
    }

    public static dagger.MembersInjector<InviteActivity> create(javax.inject.Provider<AuthenticationUtils> authenticationUtilsProvider) {
        return new InviteActivity_MembersInjector(authenticationUtilsProvider);
    }
}
