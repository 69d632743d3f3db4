package com.selsavan.domoutils.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.JvmOverloads

/**
 * A RecyclerView that shows [emptyView] in its place while its adapter has no items.
 */
class EmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Shown instead of the list while the adapter is empty; null leaves the list always shown.
     */
    private var emptyView: View? = null

    fun setEmptyView(view: View?) {
        emptyView = view
        checkIfEmpty()
    }

    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = checkIfEmpty()

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = checkIfEmpty()

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = checkIfEmpty()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        getAdapter()?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        checkIfEmpty()
    }

    /**
     * Without an adapter the list counts as empty. Without an empty view nothing changes.
     */
    private fun checkIfEmpty() {
        val emptyView = emptyView ?: return
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        visibility = if (empty) View.GONE else View.VISIBLE
    }
}
