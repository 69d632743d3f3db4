/*
 * Tears down and switches per-user state when the app moves between accounts. closeProviders and
 * resetProviders walk each registered content provider authority and then close the databases,
 * differing in whether each provider's open helper is closed or reset. resetGraph disconnects
 * Pusher and rebuilds the application component, and dispatchIntentIfForOtherInstance routes an
 * intent aimed at another account through LogOutActivity after switching to that account.
 */
package com.selsavan.taka.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.selsavan.buzz.db.Buzz3Database
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.LogOutActivity
import com.selsavan.taka.data.BaseContentProvider
import com.selsavan.taka.data.room.db.AppStoreDatabase
import com.selsavan.taka.data.room.db.ApprovalDatabase
import com.selsavan.taka.data.room.db.DataFlowDatabase
import com.selsavan.taka.data.room.db.FeatureDatabase
import com.selsavan.taka.data.room.db.SearchDatabase
import com.selsavan.taka.data.room.db.WidgetOptionsDatabase
import com.selsavan.taka.network.WebkitCookieManagerProxy
import com.selsavan.taka.viewmodels.PusherViewModel

import app.cache.CacheRegistry

import timber.log.Timber

object MultipleUserInstanceUtil {
    @JvmStatic
    fun clearCookies() {
        val cookieManagerProxy = DomoApplication.getApplicationComponent().cookieManager
        // Cookies are removed only when the injected manager is a WebkitCookieManagerProxy; any
        // other manager is left as is.
        if (cookieManagerProxy is WebkitCookieManagerProxy) {
            cookieManagerProxy.removeAll()
        }
    }

    fun closeProviders() {
        for (authority in CacheRegistry.AUTHORITIES) {
            val puppetMaster =
                CacheRegistry.instance.context
            val client = puppetMaster.contentResolver
                .acquireContentProviderClient(authority)
            if (client != null) {
                val localProvider = client.localContentProvider as BaseContentProvider?
                if (localProvider != null) {
                    localProvider.closeOpenHelper()
                }
                client.release()
            }
        }
        FeatureDatabase.closeDatabase()
        DataFlowDatabase.closeDatabase()
        SearchDatabase.closeDatabase()
        WidgetOptionsDatabase.closeDatabase()
        AppStoreDatabase.closeDatabase()
        ApprovalDatabase.closeDatabase()
        Buzz3Database.closeDatabase()
    }

    fun dispatchIntentIfForOtherInstance(
        startingIntent: Intent?,
        context: Context?
    ): Boolean {
        if (startingIntent == null) {
            return false
        }

        if (context == null) {
            return false
        }

        val domain = startingIntent.getStringExtra("targetDomain")
        val id = startingIntent.getStringExtra("targetUserId")
        if (domain == null || domain.isEmpty()) {
            return false
        }

        val authManager = DomoApplication.getApplicationComponent().authManager
        // Without a user id the account is found by domain alone through getAccountForDeepLink;
        // otherwise id is non-empty here, so the !! cannot fail.
        val targetAccount = if (TextUtils.isEmpty(id)) authManager.getAccountForDeepLink(domain) else authManager.getAccount(domain, id!!)
        val currentAccount = authManager.account

        // An intent already for the current account needs no switch, so false lets the caller
        // handle it normally; the non-null check stops a missing current account from matching a
        // missing target.
        if (currentAccount != null && currentAccount == targetAccount) {
            return false
        }

        if (targetAccount == null) {
            val errorMessage = "Deep linking to an account that no longer exists. Bailing! domain: $domain; id : $id"
            Timber.wtf(IllegalStateException(errorMessage), errorMessage)
            return false
        }

        DomoApplication.getOverrideTask()
        // From here the method always returns true: the app is switched to the target account and
        // LogOutActivity is started carrying the original intent.
        DomoApplication.switchAccount(targetAccount)

        /*
         * get log out intent
         */
        val logoutIntent = LogOutActivity.newIntent(context, false, false, targetAccount, startingIntent, null)

        /*
         * trigger end of current session
         */
        startingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        DomoApplication.clearDeviceSecurityPromptTimer()
        if (DomoApplication.sIsEnforcingSecurity) {
            // When security is enforced, the start is posted to the main looper with a 1 ms delay
            // instead of running inline, so it happens after this call returns; both paths
            // suppress the transition animation when the context is an Activity.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    context.startActivity(logoutIntent)
                    if (context is Activity) {
                        context.overridePendingTransition(0, 0)
                    }
                },
                1
            )
        } else {
            context.startActivity(logoutIntent)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
        return true
    }

    const val DYNAMIC_OAUTH_TOKEN_URL = "/INTERCEPT_TOKEN/"

    fun getDynamicOauthTokenUrl(token: String?): String {
        // For token abc this gives /INTERCEPT_TOKEN/abc/INTERCEPT_TOKEN/; a null token is
        // concatenated as the text null.
        return DYNAMIC_OAUTH_TOKEN_URL + token + DYNAMIC_OAUTH_TOKEN_URL
    }

    fun resetGraph() {
        val pusherViewModel: PusherViewModel = DomoApplication.sPusherViewModel
        pusherViewModel.disconnect()
        DomoApplication.resetApplicationComponentForLogout()
    }

    fun resetProviders() {
        for (authority in CacheRegistry.AUTHORITIES) {
            val puppetMaster =
                CacheRegistry.instance.context
            val client = puppetMaster.contentResolver
                .acquireContentProviderClient(authority)
            if (client != null) {
                val localProvider = client.localContentProvider as BaseContentProvider?
                if (localProvider != null) {
                    // Unlike closeProviders, an SQLiteException from resetting is logged with the
                    // authority and rethrown, so later authorities and the databases below are not
                    // processed.
                    try {
                        localProvider.resetOpenHelper()
                    } catch (e: SQLiteException) {
                        val errorMessage = "Error resetting open helper for provider: $authority"
                        Timber.e(e, errorMessage)
                        throw e
                    }
                }
                client.release()
            }
        }
        FeatureDatabase.closeDatabase()
        DataFlowDatabase.closeDatabase()
        SearchDatabase.closeDatabase()
        WidgetOptionsDatabase.closeDatabase()
        AppStoreDatabase.closeDatabase()
        ApprovalDatabase.closeDatabase()
        Buzz3Database.closeDatabase()
    }
}
