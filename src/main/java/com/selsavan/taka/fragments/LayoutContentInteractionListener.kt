/*
 * Turns pull-to-refresh off while content is being interacted with and back on when the
 * interaction ends, so card gestures don't start a refresh. The given listeners are handed to the
 * InteractionListener base.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.model.InteractionListener

class LayoutContentInteractionListener(
    private val fragment: PageLayoutFragment,
    listeners: Array<InteractionListener>
) : InteractionListener(*listeners) {

    override fun interactionStart() {
        fragment.binding?.swipeRefresh?.isEnabled = false
    }

    override fun interactionEnd() {
        fragment.binding?.swipeRefresh?.isEnabled = true
    }
}
