@file:JvmName("ImageViewExtensions")

package com.selsavan.domoutils.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Shows this image view and sets the drawable of the image if the [drawable] parameter is not null,
 * Hides view if the parameter is null
 */
fun ImageView.showOrHide(drawable: Drawable?) {
    // A null drawable only hides the view and leaves the previous image set.
    if (drawable != null) {
        setImageDrawable(drawable)
        show()
    } else {
        hide()
    }
}
