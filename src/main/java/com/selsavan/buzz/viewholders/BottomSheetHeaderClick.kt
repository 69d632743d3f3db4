/*
 * Click handler that adds a reaction to the holder's message, then dismisses the holder's dialog
 * if one is set.
 */
package com.selsavan.buzz.viewholders

import android.view.View
import android.widget.LinearLayout

internal fun BottomSheetHeaderClick(layout: LinearLayout, holder: BuzzEasySharedMessageViewHolder): (View) -> Unit = {
    BuzzEasySharedMessageViewHolder.addReaction(layout.context, holder.message)
    holder.dialog?.dismiss()
}
