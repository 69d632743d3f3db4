package com.selsavan.buzz

import android.view.View
import com.selsavan.buzz.adapters.Buzz2TypeaheadAdapter
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.Typeahead
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.views.EmptyRecyclerView
import com.selsavan.domoutils.extensions.isGone

// show all typeaheads in the array with a listener
class TypeaheadResultAction(val fragment: Buzz2ChannelFragment) : Action1<Array<Typeahead>> {

    override fun run(typeaheads: Array<Typeahead>?) {
        // there may be no activity attached anymore so bail
        if (fragment.activity.isGone) {
            return
        }

        // stop the loading view
        val loadingView = fragment.binding?.messages?.loadingView
        loadingView?.visibility = View.GONE
        val listener = fragment.tagListenerFromActivity

        // Null or empty results cancel the tag for the activity listener and hide the list.
        if (typeaheads == null || typeaheads.isEmpty() == true) {
            listener?.onTagCancelled()
            fragment.hideTypeaheadList()
        } else {
            // A null candidate goes to the activity whenever results arrive.
            listener?.onTagCandidate(null)
            fragment.showTypeaheadList()
            val typeaheadList: EmptyRecyclerView? = fragment.binding?.messages?.typeaheadList
            // Each result replaces the adapter; picking a row applies its tag to the compose text.
            typeaheadList?.adapter = Buzz2TypeaheadAdapter(
                typeaheads,
                object : Buzz2TypeaheadAdapter.TypeAheadRowSelected {
                    override fun selected(typeahead: Typeahead, tag: Buzz2Tag) {
                        // apply a discovered typeahead to the message content
                        fragment.binding?.composeLayout?.composeText?.applyTag(tag)
                    }
                })
        }
    }
}
