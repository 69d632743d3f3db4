/*
 * Redraws the recycler row at the given index, and does nothing if the binding, recycler or
 * adapter is null.
 */
package com.selsavan.taka.fragments

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.FragmentPersonalizeTabBarBinding

internal suspend fun PersonalizeTabBarFragment.refreshEditedItem(itemIndex: Int) {
    (binding as FragmentPersonalizeTabBarBinding?)?.tabBarItemsRecycler?.adapter?.notifyItemChanged(itemIndex)
}
