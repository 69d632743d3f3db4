/*
 * Binds the system account framework to this app: each bind creates a fresh AccountAuthenticator,
 * lets the application component inject it, and returns its binder.
 */
package com.selsavan.taka.network.authentication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selsavan.taka.DomoApplication;

@SuppressWarnings("WeakerAccess")
public class AuthenticatorService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        AccountAuthenticator authenticator = new AccountAuthenticator(this);
        DomoApplication.getApplicationComponent().inject(authenticator);
        return authenticator.getIBinder();
    }
}
