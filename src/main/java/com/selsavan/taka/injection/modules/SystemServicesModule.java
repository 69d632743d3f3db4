/*
 * Declares how account and authentication objects are built. AccountAuthenticator and AuthManager
 * are created directly and then member-injected through the application component, so that
 * component must already be available from DomoApplication; AccountManager is obtained from the
 * platform for the application context.
 */
package com.selsavan.taka.injection.modules;

import android.accounts.AccountManager;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.network.authentication.AccountAuthenticator;
import com.selsavan.taka.network.authentication.AuthManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class SystemServicesModule {
    public SystemServicesModule() {}

    @Provides
    @Singleton
    public final AccountAuthenticator provideAccountAuthenticator(DomoApplication domoApplication){
        AccountAuthenticator accountAuthenticator = new AccountAuthenticator(domoApplication);
        // Fields are filled only after construction, so the AccountAuthenticator constructor
        // itself cannot rely on injected members.
        DomoApplication.getApplicationComponent().inject(accountAuthenticator);
        return accountAuthenticator;
    }

    @Provides
    public final AccountManager provideAccountManager(DomoApplication domoApplication){
        return AccountManager.get(domoApplication);
    }

    @Provides
    @Singleton
    public final AuthManager provideAuthManager(){
        AuthManager authManager = new AuthManager();
        DomoApplication.getApplicationComponent().inject(authManager);
        return authManager;
    }

    public SystemServicesModule(int i) {}
}
