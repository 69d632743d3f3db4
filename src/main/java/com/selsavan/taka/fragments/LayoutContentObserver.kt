/*
 * Adapter observer that restores the fragment's saved vertical scroll position on the first full
 * data change; insertions and removals are ignored.
 */
package com.selsavan.taka.fragments

import androidx.recyclerview.widget.RecyclerView

class LayoutContentObserver(private val adapter: PageLayoutFragment.LayoutContentAdapter, val fragment: PageLayoutFragment): RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        //nothing
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        //nothing
    }

    override fun onChanged() {
        // Unregistering first makes this a one-shot restore, so later data changes don't jump the
        // list back.
        adapter.unregisterAdapterDataObserver(this)
        fragment.layoutManager.scrollToY(fragment.layoutPositionY)
    }

}
