/*
 * Links a related card to a source card on the IO dispatcher. A local link row with the current
 * user as creator is inserted first, then the server request runs synchronously. A 2xx reply shows
 * a snackbar with an undo action, and any other outcome goes to showFailedToLink.
 */
package com.selsavan.taka.services

import android.app.Activity
import android.view.View
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.LinkedCard
import com.selsavan.taka.model.contracts.LinkedCardRecord
import com.selsavan.taka.model.networkrequest.LinkedCardRequest
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.selsavan.domoutils.extensions.isGone

internal suspend fun CardService.linkRelatedCard(source: String, related: String, activity: Activity?) {
    withContext(Dispatchers.IO){
        // The row is inserted before the request is even sent, whatever the server later answers.
        DomoApplication.get().contentResolver.insert(LinkedCard.CONTENT_URI, LinkedCardRecord.contentValuesBuilder()
                .sourceCardId(source)
                .targetCardId(related)
                .creatorId(DomoApplication.getCurrentUser()?.id)
                .build())
        try {
            val response = cardsApi.addLinkedCard(source, LinkedCardRequest(related)).execute()
            if (response.isSuccessful) {
                // Skips the snackbar when activity.isGone holds; undo calls removeLinkedCard with
                // the same pair.
                if (activity.isGone) return@withContext
                activity?.findViewById<View>(android.R.id.content)?.let { contentView ->
                    Snackbar.make(contentView,
                            activity.getString(R.string.added_to_related_cards), Snackbar.LENGTH_LONG)
                            .setAction(R.string.undo) { removeLinkedCard(source, related) }
                            .show()
                }
            } else {
                showFailedToLink(source, related, activity)
            }
        } catch (e: Exception) {
            // Any exception from execute, such as a network error, is reported the same way as a
            // non-2xx reply.
            showFailedToLink(source, related, activity)
        }
    }
}
