package com.selsavan.domoutils.viewholders

import android.animation.Animator
import android.view.View

import com.selsavan.domoutils.OnClearCompleteCallback

/**
 * Simple interface to trigger the selection states of a viewHolder
 */
interface ItemTouchHelperViewHolder {

    /**
     * Called when the [ItemTouchHelper] first registers an item as being moved or swiped.
     */
    fun onItemSelected(view: View?)

    /**
     * Called as the object is swiped.
     * @return The animation to be run
     */
    fun getColorTransition(dragState: Int): ArrayList<Animator>?

    /**
     * Called when the [ItemTouchHelper] has completed the move or swipe, and the active item
     * state should be cleared.
     */
    fun onItemClear(animators: ArrayList<Animator>?, completeCallback: OnClearCompleteCallback?)

    /**
     * Returns whether this view holder can be dragged.
     */
    fun supportsDrag(): Boolean

    /**
     * Call to play the animations
     */
    fun playAnimations(animators: ArrayList<Animator>?, callback: OnClearCompleteCallback?)
}
