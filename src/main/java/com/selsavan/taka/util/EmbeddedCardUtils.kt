/*
 * Opens the publish screen for a card when public embedding is enabled and the user holds the card
 * edit authority; otherwise it shows a dialog saying that public embedding is disabled.
 */
package com.selsavan.taka.util

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.taka.R
import com.selsavan.taka.activities.PublishCardActivity
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.PropertyService

object EmbeddedCardUtils {
    @JvmStatic
    fun publishEmbeddedCard(activity: Activity?, cardId: String) {
        // A null activity makes the call do nothing, with neither a screen nor a dialog.
        if (activity == null) {
            return
        }

        if (PropertyService.isPublicEmbedPropertyEnabled
            && AuthoritiesService.hasAuthority("content.card.edit")) {
            val intent = PublishCardActivity.newIntent(activity, cardId)
            activity.startActivity(intent)
        } else {
            val dialog = MaterialDialog(activity)
            dialog.message(R.string.public_embed_disabled)
            dialog.positiveButton(android.R.string.ok)
            dialog.show()
        }
    }
}
