package com.selsavan.taka.push

import android.app.IntentService
import android.content.Intent
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.taka.DomoApplication

/**
 * Flags the message given in the intent for follow-up
 * after a notification action has been performed.
 */
class NotificationFlagService : IntentService("NotificationFlagService") {

    /**
     * Runs on the IntentService worker thread. A null intent or one without a message id is
     * ignored.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        val messageId = intent.getStringExtra(MESSAGE_ID) ?: return
        BuzzViewModel(DomoApplication.get()).flagMessageForFollowUp(messageId)
    }

    companion object {
        const val MESSAGE_ID = "message_id"
    }
}
