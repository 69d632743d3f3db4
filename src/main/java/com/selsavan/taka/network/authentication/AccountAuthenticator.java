/*
 * Plugs the app into the Android account framework for one account type and token type. The system
 * calls addAccount to get a LoginActivity intent for a new account. It calls getAuthToken to get
 * either the token cached in AccountManager or, when none is stored, a login intent carrying the
 * account's saved authentication method. While a welcome or login screen is showing, getAuthToken
 * returns an error bundle instead of opening a second login screen. The remaining callbacks are
 * not implemented and return null.
 */
package com.selsavan.taka.network.authentication;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.activities.LoginActivity;
import com.selsavan.taka.activities.WelcomeActivity;
import com.selsavan.taka.model.networkresponse.SupportedAuthenticationMethod;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import timber.log.Timber;

@SuppressWarnings("unused")
@Instrumented
public final class AccountAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Type string that identifies this app's accounts in AccountManager.
     */
    public static final String ACCOUNT_TYPE = "com.selsavan.auth.login";

    public static final String AUTH_TOKEN_TYPE = "domo";

    private static final String TAG = "AccountAuthenticator";

    /**
     * Context handed in by the binding service, used to build intents and to reach AccountManager.
     */
    Context mContext;

    public AccountAuthenticator(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Does not create the account itself. It returns an intent that the system uses to launch
     * LoginActivity, with the response object inside so the login screen can report the result
     * back. requiredFeatures and options are ignored.
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        Timber.d("addAccount");
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("addingNewAccount", true);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) throws NetworkErrorException {
        // Get Auth Token
        AccountManager am = AccountManager.get(mContext);
        // peekAuthToken only reads the cached token and makes no network call. A null or empty
        // value leads to one of the login paths below.
        String authtoken = am.peekAuthToken(account, authTokenType);

        // Stays null when no saved method exists or it fails to parse, and that null is then
        // passed to LoginActivity.newIntent.
        SupportedAuthenticationMethod accountMethodJson = null;
        String accountMethodJsonString = am.getUserData(account, "account_method_json");
        if (accountMethodJsonString != null) {
            try {
                Gson gson = DomoApplication.getGsonWithTypeAdapters();
                // With a non-null gson this test is false, so parsing goes through
                // GsonInstrumentation.
                if (!(gson instanceof Gson)) {
                    accountMethodJson = gson.fromJson(accountMethodJsonString, SupportedAuthenticationMethod.class);
                } else {
                    accountMethodJson = GsonInstrumentation.fromJson(gson, accountMethodJsonString, SupportedAuthenticationMethod.class);
                }
            } catch (Throwable e) {
                // Any parse failure is logged and swallowed, so getAuthToken can still fall back
                // to the login screen.
                Timber.wtf(e, "failed to deserialize the BUNDLE_ACCOUNT_AUTHENTICATION_METHOD_JSON in AccountAuthenticator");
            }
        }

        // If we get an authtoken, return it
        if (!TextUtils.isEmpty(authtoken)) {
            // The success result holds the account name, the account type and the token, under the
            // keys AccountManager reads back for its callers.
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authtoken);
            return result;
        }

        // If a welcome or login screen is already active, a second login screen is not launched.
        // The caller gets error code 1 instead.
        if (WelcomeActivity.isActive() || LoginActivity.Companion.isResumed()) {
            Bundle bundle = new Bundle();
            bundle.putInt(AccountManager.KEY_ERROR_CODE, 1);
            bundle.putString(AccountManager.KEY_ERROR_MESSAGE, "User is currently logged out");
            return bundle;
        } else {
            // The login intent carries the parsed method, the response for reporting back, and the
            // account's type and name so the login applies to the same account.
            Intent intent = LoginActivity.Companion.newIntent(mContext, accountMethodJson);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
            Bundle bundle = new Bundle();
            bundle.putParcelable(AccountManager.KEY_INTENT, intent);
            return bundle;
        }
    }

    /**
     * Returning null here and in the callbacks below gives no label, and no handling for
     * credential updates, property edits, feature checks or credential confirmation.
     */
    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options)
            throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
            throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
            throws NetworkErrorException {
        return null;
    }

}
