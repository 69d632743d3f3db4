/*
 * Picasso target that turns a loaded image into the page background and stores its average color
 * on the fragment as a "#RRGGBB" string. onBitmapLoaded crops the bitmap to the screen area below
 * the toolbar and status bar, shows it and averages every pixel. When that string differs from the
 * one stored before, it posts restartLoaderIfAttached to the main thread. Load failures and
 * placeholders are ignored.
 */
package com.selsavan.taka.fragments

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.selsavan.domoutils.DeviceUtils
import com.selsavan.taka.activities.NavigationDrawerActivity
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.ImageUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import okhttp3.internal.toHexString
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.extensions.isFragmentGone

class BackgroundImageTarget(private val fragment: PageLayoutFragment) : Target {

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        if (fragment.isFragmentGone()) {
            return
        }
        val imageViewWidth = DeviceUtils.getScreenWidth()
        // For example, a 2000 screen minus a 168 toolbar minus a 72 status bar gives 1760. The
        // toolbar counts as 0 when the activity is not a NavigationDrawerActivity.
        val imageViewHeight = DeviceUtils.getScreenHeight() - ((fragment.activity as? NavigationDrawerActivity)?.toolbar?.height ?: 0) - DisplayUtils.getStatusBarHeight(fragment.requireActivity())
        fragment.backgroundImage = ImageUtils.centerCropBitmap(bitmap, imageViewWidth, imageViewHeight)
        fragment.binding?.imageBackground?.let { it.show() }
        fragment.binding?.imageBackground?.setImageBitmap(fragment.backgroundImage)
        // Read before recomputing, so an image with the same average color does not restart the
        // loader.
        val previousBackgroundImageAverageColor = fragment.backgroundImageAverageColor
        var totalR = 0
        var totalG = 0
        var totalB = 0
        fragment.backgroundImage?.let { backgroundImage ->
            // Average color over all pixels of the cropped image
            for (x in 0 until backgroundImage.width) {
                for (y in 0 until backgroundImage.height) {
                    val pixel = backgroundImage.getPixel(x, y)
                    totalR += Color.red(pixel)
                    totalG += Color.green(pixel)
                    totalB += Color.blue(pixel)
                }
            }
            val totalPixelCount = backgroundImage.width * backgroundImage.height
            totalR /= totalPixelCount
            totalG /= totalPixelCount
            totalB /= totalPixelCount
            // Color.rgb sets alpha to 0xFF, so the hex is always eight digits and substring(2)
            // drops the alpha: averages 16, 32, 48 give "ff102030", stored as "#102030".
            val color = Color.rgb(totalR, totalG, totalB).toHexString().substring(2)
            fragment.backgroundImageAverageColor = "#$color"
            if (previousBackgroundImageAverageColor != fragment.backgroundImageAverageColor) {
                // Posted rather than called directly; the fragment is checked again when the
                // message runs, since it may be gone by then.
                Handler(Looper.getMainLooper()).post { restartLoaderIfAttached(fragment) }
            }
        }
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

    companion object {
        @JvmStatic
        fun restartLoaderIfAttached(fragment: PageLayoutFragment) {
            if (!fragment.isFragmentGone()) {
                fragment.initOrRestartLoader(57, null, fragment)
            }
        }
    }
}
