package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.taka.R
import com.selsavan.taka.extensions.navigate

class AiChatClickListener(private val fragment: DataAppFragment) : (View)->Unit {
    override fun invoke(it: View) {
        fragment.closeMenu()
        // Title of the last tab matching the current page; empty if none or untitled
        val name = fragment.allTabs?.lastOrNull { item ->
            item.entityId == fragment.currentPageId
        }?.title

        // Passes an empty title when no tab matches the current page; the page id is passed as is.
        fragment.navigate(
            R.id.aiChatAction,
            AIChatFragment.getBundle(
                name ?: "",
                "page",
                fragment.currentPageId,
                true
            )
        )
    }
}
