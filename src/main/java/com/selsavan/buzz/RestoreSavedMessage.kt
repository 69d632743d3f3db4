/*
 * Restores a channel's draft from BuzzUtils. On the main thread it puts back the draft text and
 * starts the previews loader for its attachments.
 */
package com.selsavan.buzz

import android.text.TextUtils
import com.selsavan.buzz.util.BuzzUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun restoreSavedMessage(fragment: Buzz2ChannelFragment, channelId: String?) {
    // get pending message that may exist for this channel
    // show text and inflate the attachments
    val id = channelId ?: fragment.channel?.getBaseId()
    val pendingMessage = BuzzUtils.getPendingMessage(id)
    if (pendingMessage != null) {
        val messageText = pendingMessage.messageText
        val attachmentsJson = pendingMessage.attachmentsJson
        // The lookup runs on the caller's context, and only the view updates switch to Main.
        withContext(Dispatchers.Main) {
            // Empty or null parts are skipped, so the compose text is left unchanged when the
            // draft has no text.
            if (!TextUtils.isEmpty(messageText)) {
                fragment.binding?.composeLayout?.composeText?.setText(messageText)
            }
            if (!TextUtils.isEmpty(attachmentsJson)) {
                fragment.mPreviewsContentLoader?.init(pendingMessage, fragment.loaderManager, 100, false)
            }
        }
    }
}
