package com.selsavan.taka.layoutmanagers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout whose list measures to the size of its items, so a short list (a row of avatars,
 * a channel's members) takes only the room it needs inside a scrolling screen.
 */
class DynamiclySizedLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    constructor(recyclerView: RecyclerView, orientation: Int, reverseLayout: Boolean) :
        this(recyclerView.context, orientation, reverseLayout)

    override fun isAutoMeasureEnabled(): Boolean = true
}
