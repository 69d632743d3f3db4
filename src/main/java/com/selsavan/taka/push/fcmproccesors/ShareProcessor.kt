/*
 * Turns FCM push payloads for card, page, data app and document shares or updates into posted
 * notifications. process first rejects categories it does not recognise, then parses the payload's
 * JSON data into PushData with the application's Gson. One category branch then fills the target
 * id, category, title, body and launch intent. A notification is posted only if a branch has
 * filled all of them. parseQuotedSubject pulls the quoted item name out of the alert body for the
 * message text.
 */
package com.selsavan.taka.push.fcmproccesors

import android.content.Intent
import android.text.TextUtils
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DataAppActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.model.PushData
import com.selsavan.taka.model.PushPayload
import com.selsavan.taka.push.FcmListenerService
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.phrase.Phrase
import timber.log.Timber

@Instrumented
class ShareProcessor : AbstractFcmProcessor() {

    /**
     * Always reports true to the base class's multiple-instance query.
     */
    override fun supportsMultipleInstances(): Boolean {
        return true
    }

    /**
     * Returns true only when a notification was posted; an unlisted category, malformed or null
     * data, or an empty target id all yield false.
     */
    override fun process(fcmListenerService: FcmListenerService, pushPayload: PushPayload): Boolean {

        // The request-access categories pass this filter, but no branch below handles them, so
        // they reach the final return false.
        if (!isCardShare(pushPayload) && !isPageShare(pushPayload) && !isDocUpdate(pushPayload)
                && !isCardRequestAccess(pushPayload) && !isPageRequestAccess(pushPayload)
                && !isAppShare(pushPayload)) {
            return false
        }

        val domain: String? = pushPayload.domain
        val userId: String? = pushPayload.userId

        val gson: Gson = DomoApplication.getGsonWithTypeAdapters()

        // Gson's fromJson gives null for null or empty input, and the elvis below turns that into
        // a rejection just like a syntax error.
        val pushData: PushData = try {
            GsonInstrumentation.fromJson(gson, pushPayload.data, PushData::class.java)
        } catch (e: JsonSyntaxException) {
            // Logs only when a Timber tree is planted.
            if (Timber.treeCount > 0) {
                Timber.wtf(e, "Error parsing JSON payload data")
            }
            return false
        } ?: return false

        // These stay null unless a branch finds a non-empty target id; category defaults to an
        // empty string.
        var targetId: String? = null
        var category: String = ""
        var notificationTitle: String? = null
        var notificationBody: String? = null
        var intent: Intent? = null

        // Every branch checks its id for emptiness first, so an empty id leaves the title null and
        // nothing is posted.
        if (isCardShare(pushPayload)) {
            targetId = pushData.legacyId
            if (!TextUtils.isEmpty(targetId)) {
                category = CARD_SHARE
                notificationTitle = fcmListenerService.getString(R.string.card_share_notification_title)
                // For example, the body `Ann shared "Sales" with you` gives the subject Sales,
                // which fills card_name. A body with no quotes, or with empty quotes, falls back
                // to the no-title text.
                val subject: String? = parseQuotedSubject(pushPayload.alert?.body)
                notificationBody = if (TextUtils.isEmpty(subject)) {
                    fcmListenerService.getString(R.string.card_share_notification_no_title)
                } else {
                    Phrase.from(fcmListenerService.getString(R.string.card_share_notification))
                            .put("card_name", subject)
                            .format().toString()
                }
                intent = HomeActivity.newIntent(fcmListenerService, false, null, R.id.cardAction, NewCardDetailsFragment.newBundle(targetId), domain, userId, "notification", null)
            }
        } else if (isPageShare(pushPayload)) {
            targetId = pushData.legacyId

            if (!TextUtils.isEmpty(targetId)) {
                category = PAGE_SHARE
                notificationTitle = fcmListenerService.getString(R.string.page_share_notification_title)

                val subject: String? = parseQuotedSubject(pushPayload.alert?.body)
                notificationBody = if (TextUtils.isEmpty(subject)) {
                    fcmListenerService.getString(R.string.page_share_notification_no_title)
                } else {
                    Phrase.from(fcmListenerService.getString(R.string.page_share_notification))
                            .put("page_name", subject)
                            .format().toString()
                }

                // The isEmpty check above rules out null, so targetId!! cannot throw here. subject
                // may still be null, and the id is passed in two argument positions.
                intent = HomeActivity.newIntent(fcmListenerService, false, null, R.id.pageAction, PageFragment.getBundle(targetId!!, subject, null, false, false, null, null, targetId, null, null, null), domain, userId, "notification", null)
            }
        } else if (isAppShare(pushPayload)) {
            targetId = pushData.legacyId

            if (!TextUtils.isEmpty(targetId)) {
                category = APP_SHARE
                notificationTitle = fcmListenerService.getString(R.string.app_share_notification_title)
                // App shares take the name from the parsed data's title rather than from quotes in
                // the alert body.
                val appName: String? = pushData.title
                notificationBody = if (TextUtils.isEmpty(appName)) {
                    fcmListenerService.getString(R.string.app_share_notification_no_title)
                } else {
                    Phrase.from(fcmListenerService.getString(R.string.app_share_notification))
                            .put("app_name", appName)
                            .format().toString()
                }

                // A data app share opens DataAppActivity directly instead of routing through
                // HomeActivity.
                intent = DataAppActivity.newIntent(fcmListenerService, targetId)
            }
        } else if (isDocUpdate(pushPayload)) {
            // Document updates key on cardId instead of legacyId, and they open the same card
            // details screen as a card share.
            targetId = pushData.cardId

            if (!TextUtils.isEmpty(targetId)) {
                category = DOCUMENT_UPDATE
                notificationTitle = fcmListenerService.getString(R.string.doc_update_notification_title)

                val subject: String? = parseQuotedSubject(pushPayload.alert?.body)
                notificationBody = if (TextUtils.isEmpty(subject)) {
                    fcmListenerService.getString(R.string.doc_update_notification_no_title)
                } else {
                    Phrase.from(fcmListenerService.getString(R.string.doc_update_notification))
                            .put("doc_name", subject)
                            .format().toString()
                }

                intent = HomeActivity.newIntent(fcmListenerService, false,
                        null, R.id.cardAction, NewCardDetailsFragment.newBundle(targetId),
                        domain, userId, "notification", null)
            }
        }

        // Title and body are only assigned together with a non-empty id inside a branch, so this
        // check passes exactly when some branch ran to completion.
        if (notificationTitle != null && notificationBody != null && targetId != null) {
            // category goes along with the other values, so it is one of the constants below.
            AbstractFcmProcessor.postNotification(fcmListenerService, category, notificationTitle, notificationBody, intent, targetId!!)
            return true
        }

        return false
    }

    /**
     * Each predicate puts the constant first, so a null payload category simply compares false.
     */
    private fun isCardRequestAccess(message: PushPayload): Boolean {
        return CARD_REQUEST_ACCESS == message.category
    }

    private fun isPageRequestAccess(message: PushPayload): Boolean {
        return PAGE_REQUEST_ACCESS == message.category
    }

    private fun isCardShare(message: PushPayload): Boolean {
        return CARD_SHARE == message.category
    }

    private fun isPageShare(message: PushPayload): Boolean {
        return PAGE_SHARE == message.category
    }

    private fun isAppShare(message: PushPayload): Boolean {
        return APP_SHARE == message.category
    }

    private fun isDocUpdate(message: PushPayload): Boolean {
        return DOCUMENT_UPDATE == message.category
    }

    /** Returns the text between the first pair of double quotes in [body], or null if there is none. */
    private fun parseQuotedSubject(body: String?): String? {
        if (body == null) {
            return null
        }

        try {
            if (TextUtils.isEmpty(body)) {
                return null
            }

            // Tracing `a "b" c`: the first quote is at 2, the remainder is `b" c`, the closing
            // quote there is at 1, and substring(0, 1) gives b.
            val startQuoteIndex: Int = body.indexOf("\"")
            if (startQuoteIndex == -1) {
                return null
            }

            val afterStartQuoteIndex: String = body.substring(startQuoteIndex + 1)

            val endQuoteIndex: Int = afterStartQuoteIndex.indexOf("\"")
            // A lone opening quote with no closing one yields null, not the rest of the string.
            if (endQuoteIndex == -1) {
                return null
            }

            return afterStartQuoteIndex.substring(0, endQuoteIndex)
        } catch (e: Throwable) {
            if (Timber.treeCount > 0) {
                Timber.wtf(e, "Failed to parse push notification subject")
            }
            return null
        }
    }

    /**
     * These strings are matched against PushPayload.category and are also handed to
     * postNotification as the notification category.
     */
    companion object {

        const val CARD_SHARE: String = "cardShare"
        const val DOCUMENT_UPDATE: String = "docCardUpdated"
        const val PAGE_SHARE: String = "pageShare"
        const val APP_SHARE: String = "dataAppShare"
        const val CARD_REQUEST_ACCESS: String = "cardRequestAccess"
        const val PAGE_REQUEST_ACCESS: String = "pageRequestAccess"
    }
}
