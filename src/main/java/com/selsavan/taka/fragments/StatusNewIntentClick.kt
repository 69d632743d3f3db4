/*
 * Opens SetStatusActivity on click, building the intent from the holder's item view context and
 * starting it through the fragment.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.buzz.activities.SetStatusActivity

class StatusNewIntentClick(
    private val fragment: BuzzEasyModeFragment,
    private val holder: BuzzEasyModeFragment.StatusViewHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        val context = holder.itemView.context
        fragment.startActivity(SetStatusActivity.newIntent(context))
    }
}
