/*
 * Fills Buzz2ReplyActivity's mAuthManager during injection. The constructor or create stores an
 * AuthManager provider, and each injectMembers call pulls one instance from it and assigns it.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.network.authentication.AuthManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class Buzz2ReplyActivity_MembersInjector implements MembersInjector<Buzz2ReplyActivity> {
    /**
     * Read once per injectMembers call; the provider's own binding decides whether repeated
     * injections see the same AuthManager.
     */
    private final Provider<AuthManager> mAuthManagerProvider;

    public final void injectMembers(Buzz2ReplyActivity buzz2ReplyActivity) {
        injectMAuthManager(buzz2ReplyActivity, (AuthManager) this.mAuthManagerProvider.get());
    }

    public Buzz2ReplyActivity_MembersInjector(Provider<AuthManager> mAuthManagerProvider) {
        this.mAuthManagerProvider = mAuthManagerProvider;
    }

    public static MembersInjector<Buzz2ReplyActivity> create(Provider<AuthManager> mAuthManagerProvider) {
        return new Buzz2ReplyActivity_MembersInjector(mAuthManagerProvider);
    }

    /**
     * A plain field write, so mAuthManager cannot be private; the string records which field this
     * method sets.
     */
    @InjectedFieldSignature("com.selsavan.taka.activities.Buzz2ReplyActivity.mAuthManager")
    public static void injectMAuthManager(Buzz2ReplyActivity buzz2ReplyActivity, AuthManager authManager) {
        buzz2ReplyActivity.mAuthManager = authManager;
    }
}
