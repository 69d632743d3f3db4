/*
 * Suspend function that messages a datasource owner to ask for access on a card's behalf. It loads
 * the direct chat with the owner, then builds an @-mention of the owner, a markup link to the
 * datasource's rls details page and a card reference, each as a span carrying a Buzz2Tag. It fills
 * these into a localized template with Phrase, sends the result to the channel and shows a
 * confirmation snackbar. If the view held by the weak reference was collected during the chat
 * load, it returns without any error or message.
 */
package com.selsavan.taka.util

import android.text.SpannableStringBuilder
import android.view.View
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.Action1
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.Card
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import java.lang.ref.WeakReference

suspend fun sendPdpAccessRequest(
    ownerId: String,
    ref: WeakReference<View>,
    onError: Action1<String>,
    ownerName: String,
    datasourceId: String,
    datasourceName: String?,
    card: Card,
    view: View
) {
    val app = DomoApplication.get()
    val model = BuzzViewModel(app)
    val channel = model.loadDirectChat(ownerId)

    // If the view is gone, the function returns before checking the channel, so no error is
    // reported.
    if (ref.get() == null) {
        return
    } else if (channel == null) {
        onError.run("Failed to create new channel")
        return
    }

    val ownerTag = Buzz2Tag.Buzz2TagBuilder()
            .type("USER")
            .displayText(ownerName)
            .id(ownerId)
            .prefix("@")
            .start(0)
            .length(ownerName.length + 1)
            .build()

    val ownerSpan =
            SpannableStringBuilder("@$ownerName").apply {
                // The span covers the whole "@name" text, which matches the tag length of the name
                // length plus 1.
                this.setSpan(ownerTag, 0, this.length, 0)
            }

    // For datasource id 42, the URL is the API endpoint followed by
    // /redirect-to-datasource-details/42/rls.
    val url = DomoApplication.getApplicationComponent().apiEndpoint.url + "/redirect-to-datasource-details/" + datasourceId + "/rls"

    val datasourceTag = Buzz2Tag.Buzz2TagBuilder()
            .type("MARKUP")
            .displayText(datasourceName)
            .url(url)
            .length(datasourceName?.length ?: 0)
            .build()

    val datasourceSpan = SpannableStringBuilder(datasourceName ?: "").apply {
        this.setSpan(datasourceTag, 0, this.length, 0)
    }

    val title = card.title()

    val cardTag = Buzz2Tag.Buzz2TagBuilder()
            .type("CARD")
            .displayText(title)
            .id(card.urn())
            .length(title.length)
            .build()

    val cardSpan = SpannableStringBuilder(title).apply {
        this.setSpan(cardTag, 0, this.length, 0)
    }

    // Phrase replaces the owner_name, datasource_name and card_name placeholders of the resource
    // with the three spans.
    val text = Phrase.from(view, R.string.pdp_request_message)
            .put("owner_name", ownerSpan)
            .put("datasource_name", datasourceSpan)
            .put("card_name", cardSpan)
            .format()

    val spannable = SpannableStringBuilder(text)
    CardUtils.sendCardAccessRequestBuzzMessage(
            spannable, channel.id
    )

    Snackbar.make(view, R.string.pdp_request_confirm, Snackbar.LENGTH_LONG).show()
}
