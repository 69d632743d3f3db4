/*
 * Base for card holders in the page layout list. It carries a publication-group flag and a page id
 * that only setPagePosition can change. getModelId is final and returns null, so subclasses cannot
 * provide a model id.
 */
package com.selsavan.taka.viewholders

import android.view.View
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.contracts.Card

open class CardViewHolderBase(itemView: View) : PageLayoutFragment.PageLayoutItemViewHolder(itemView) {


    interface CardClickedListener {
        fun onClick(view: View, card: Card?)
    }

    var isPublicationGroupItem: Boolean = false
    var pageId: String? = null
        private set

    final override fun getModelId(): String? = null

    fun setPagePosition(pageId: String?) {
        this.pageId = pageId
    }
}
