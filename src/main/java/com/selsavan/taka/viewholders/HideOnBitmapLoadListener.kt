/*
 * Hides the card holder's updating container once a bitmap load ends, whether it was cancelled,
 * failed or succeeded; the loaded drawable is ignored.
 */
package com.selsavan.taka.viewholders

import android.graphics.drawable.Drawable
import com.selsavan.domoutils.viewholders.LoaderViewHolder

class HideOnBitmapLoadListener(
    private val holder: BaseCardViewHolder
) : LoaderViewHolder.BitmapLoadedListener {
    override fun onCancel() {
        holder.hideUpdatingContainer()
    }

    override fun onError() {
        holder.hideUpdatingContainer()
    }

    override fun onSuccess(drawable: Drawable?) {
        holder.hideUpdatingContainer()
    }
}
