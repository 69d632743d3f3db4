/*
 * Reads the instance's authorized domains from injected preferences and opens a prompt asking the
 * user to authenticate after an external authentication error. Prompts are throttled per
 * authorization type: the last time each type was seen is kept in Prefs as comma-joined
 * "type=millis" pairs, and a type is prompted again only after 60 seconds. The prompt starts on
 * the main thread in the app's first task, and nothing happens if that task's base activity is
 * already the prompt.
 */
package com.selsavan.taka.util

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.AuthNeededPromptDialogActivity
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.ExternalAuthenticationErrorBody
import org.apache.commons.lang3.StringUtils
import javax.inject.Inject
import javax.inject.Named
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class AuthenticationUtils {

    @Inject
    @JvmField
    @Named("instance.prefs")
    var preferences: SharedPreferences? = null

    val authorizedDomains: Array<String>
        get() {
            val domainsJoined = preferences?.getString("authorized_domains", "")
            // StringUtils.split skips empty tokens, so "a,,b" gives [a, b]; null preferences give
            // null, hence the empty array.
            return StringUtils.split(domainsJoined, ',') ?: emptyArray()
        }

    companion object {
        @JvmStatic
        fun showAuthenticationRequiredPrompt(errorBody: ExternalAuthenticationErrorBody) {
            val activityManager =
                DomoApplication.get().applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val topAppTask = activityManager?.appTasks?.getOrNull(0)
            if (topAppTask?.taskInfo?.baseActivity?.className == AuthNeededPromptDialogActivity::class.java.name) {
                // Top task is already the prompt dialog -> no need to log when auth last been seen or anything
                return
            }
            val authType = errorBody.details?.authorizationType ?: return
            val lastTimeAuthSeenList = Prefs.lastTimeAuthSeen
            // "OAUTH=1000,SAML=2000" gives {OAUTH=1000, SAML=2000}; a time that doesn't parse is
            // null and counts as 0 below.
            val lastTimeAuthSeenMap = if (lastTimeAuthSeenList.isBlank()) emptyMap() else lastTimeAuthSeenList
                .split(",")
                .map { it.split("=") }
                .map { it.first() to it.last().toLongOrNull() }
                .toMap()
            val lastSeen = lastTimeAuthSeenMap[authType] ?: 0L
            val now = System.currentTimeMillis()
            // With lastSeen 1000 the prompt shows only once now exceeds 61000; a type never seen
            // prompts at once.
            if (now > lastSeen + (60 * 1000) /*60s*/) {
                val updatedTimes = lastTimeAuthSeenMap.toMutableMap()
                updatedTimes[authType] = now
                // The time is saved before the post, so further errors within the minute are
                // dropped while the prompt is still pending.
                Prefs.lastTimeAuthSeen = updatedTimes.entries.joinToString(",") { "${it.key}=${it.value}" }
                Handler(Looper.getMainLooper()).post {
                    val intent = AuthNeededPromptDialogActivity.newIntent(DomoApplication.get().applicationContext, errorBody)
                    topAppTask?.startActivity(DomoApplication.get().applicationContext, intent, null)
                }
            }
        }

    }


}
