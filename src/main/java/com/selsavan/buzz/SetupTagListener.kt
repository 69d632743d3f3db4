/*
 * Wires the compose field's tag callbacks to the fragment, then adds the preloaded user tags.
 * Applied tags go to addTag and removed ones to removeTag with false. A non-empty candidate shows
 * the loading view and queues a typeahead request. Cancelling hides the loading view and the
 * typeahead list and tells the activity's listener.
 */
package com.selsavan.buzz

import android.text.TextUtils
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.views.Buzz2TypeaheadEditText
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import java.util.Locale

suspend fun setupTagListener(
    fragment: Buzz2ChannelFragment,
    typeaheadRequester: () -> Buzz2TypeaheadRequester?
) {
    // view will call this whenever a tag is identified
    fragment.binding?.composeLayout?.composeText?.setTagListener(object : Buzz2TypeaheadEditText.TagListener {
        override fun onTagApplied(tag: Buzz2Tag) {
            fragment.addTag(tag)
        }

        override fun onTagRemoved(tag: Buzz2Tag) {
            fragment.removeTag(tag, false)
        }

        override fun onTagCandidate(tagCandidate: String) {
            if (!TextUtils.isEmpty(tagCandidate)) {
                // initiate typeahead request using the requester
                fragment.binding?.messages?.loadingView.show()
                // The requester is fetched on every candidate. A null requester skips the request
                // but leaves the loading view shown.
                typeaheadRequester()?.queueRequest(tagCandidate)
                // The candidate is lowercased with the default locale before the GIPHY_PREFIX
                // check.
                if (tagCandidate.lowercase(Locale.getDefault()).startsWith(Buzz2ChannelFragment.GIPHY_PREFIX)) {
                    fragment.loadGiphyPreview(tagCandidate)
                }
            }
            // The activity's listener hears every candidate, including an empty one.
            fragment.tagListenerFromActivity?.onTagCandidate(tagCandidate)
        }

        override fun onTagCancelled() {
            fragment.binding?.messages?.loadingView.hide()
            fragment.hideTypeaheadList()
            fragment.tagListenerFromActivity?.onTagCancelled()
        }
    })

    // apply the preloaded tags
    val userTags = fragment.mUserTags
    // Each preloaded tag goes through addTag once, after the listener is set.
    if (userTags != null) {
        for (tag in userTags) {
            fragment.addTag(tag)
        }
    }
}
