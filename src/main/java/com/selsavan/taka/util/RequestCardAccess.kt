/*
 * Suspend function that sends a direct chat message to a card's owner asking for access on behalf
 * of the current user. It loads the direct chat with the owner, then builds three spans, each
 * carrying a Buzz2Tag: an @-mention of the owner, an @-mention of the requester and a card
 * reference. It fills these into a localized template with Phrase, sends the result to the channel
 * and shows a confirmation snackbar. The weak reference lets it stop quietly if the view was
 * collected while the chat was loading.
 */
package com.selsavan.taka.util

import android.text.SpannableStringBuilder
import android.view.View
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.Action1
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import java.lang.ref.WeakReference

suspend fun sendCardAccessRequest(
    ownerId: String,
    ref: WeakReference<View>,
    onError: Action1<String>,
    ownerName: String?,
    currentUserName: String,
    cardTitle: String,
    cardId: String,
    view: View
) {
    val app = DomoApplication.get()
    val model = BuzzViewModel(app)
    val channel = model.loadDirectChat(ownerId)

    // The view check comes first: if the view was collected during loadDirectChat, nothing is
    // reported, not even a missing channel.
    if (ref.get() == null) {
        return
    } else if (channel == null) {
        onError.run("Failed to create new channel")
        return
    }

    // Without an owner name, the owner placeholder becomes an empty string, so the message has no
    // mention instead of failing.
    val ownerSpan =
    if (ownerName != null) {
        val tag = Buzz2Tag.Buzz2TagBuilder()
                .type("USER")
                .displayText(ownerName)
                .id(ownerId)
                .prefix("@")
                .start(0)
                .length(ownerName.length + 1)
                .build()

            SpannableStringBuilder("@$ownerName").apply {
                this.setSpan(tag, 0, ownerName.length + 1, 0)
            }

        } else {
            ""
        }

    val tag = Buzz2Tag.Buzz2TagBuilder()
            .type("USER")
            .displayText(currentUserName)
            .id(DomoApplication.getCurrentUser()?.userId())
            .prefix("@")
            .start(0)
            .length(currentUserName.length + 1)
            .build()

    val requesterSpan =
            SpannableStringBuilder("@$currentUserName").apply {
                this.setSpan(tag, 0, this.length, 0)
            }

    // The card tag has no prefix or start, and its length is just the title length, with no @.
    val cardTag = Buzz2Tag.Buzz2TagBuilder()
            .type("CARD")
            .displayText(cardTitle)
            .id(cardId)
            .length(cardTitle.length)
            .build()

    val cardSpan = SpannableStringBuilder(cardTitle).apply {
        this.setSpan(cardTag, 0, this.length, 0)
    }

    // Phrase replaces the owner, requester and card placeholders of the string resource with the
    // spans, keeping their tags in the result.
    val text =
        Phrase.from(view, R.string.card_request_access_buzz_message)
                .put("owner", ownerSpan)
                .put("requester", requesterSpan)
                .put("card", cardSpan)
                .format()

    val spannable = SpannableStringBuilder(text)
    CardUtils.sendCardAccessRequestBuzzMessage(
            spannable, channel.id
    )

    Snackbar.make(view, R.string.pdp_request_confirm, Snackbar.LENGTH_LONG).show()
}
