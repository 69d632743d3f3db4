package com.selsavan.taka.fragments

import android.content.Intent
import androidx.fragment.app.Fragment
import com.selsavan.taka.R
import com.selsavan.taka.extensions.navigate

/**
 * Opens the card that a save-as screen hands back (its urn under "bCardId", its page under
 * "bPageId"). A result without a card, as when "open on save" is off, opens nothing.
 */
fun Fragment.pushToCard(data: Intent?) {
    val cardId = data?.getStringExtra("bCardId") ?: return
    navigate(R.id.cardAction, NewCardDetailsFragment.newBundle(cardId, data.getStringExtra("bPageId")))
}
