/*
 * Converts dp and sp sizes to pixels, using either the application's display metrics or a given
 * context's, and reports the status bar height only when no on-screen system bar is detected.
 */
package com.selsavan.taka.util

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.Display
import com.selsavan.taka.DomoApplication

object DisplayUtils {
    /**
     * Converts a size given in DP (Density Pixels) to pixels using the application's
     * display metrics.
     *
     * @param dp - Number of Density Pixels
     * @return:     Number of Pixels
     */
    @JvmStatic
    fun dpToPx(dp: Float): Float {
        val metrics = DomoApplication.get().resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    fun spToPx(sp: Float): Float {
        val metrics = DomoApplication.get().resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics)
    }

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float {
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    fun spToPx(sp: Float, context: Context): Float {
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics)
    }

    private fun hasOnScreenSystemBar(activity: Activity): Boolean {
        val display = activity.windowManager.defaultDisplay
        var realHeight = 0
        try {
            // getRawHeight is looked up by reflection; if the lookup or call fails, realHeight
            // stays 0, the difference is not positive, and no system bar is reported.
            val rawHeightMethod = Display::class.java.getMethod("getRawHeight")
            realHeight = rawHeightMethod.invoke(display) as Int
        } catch (ignored: Exception) {
        }
        val displayHeight = display.height
        // Example: a raw height of 1920 and a usable height of 1794 give 126, which is greater
        // than 0, so a system bar is reported.
        return realHeight - displayHeight > 0
    }

    fun getStatusBarHeight(activity: Activity): Int {
        // When a system bar is detected, or the platform status_bar_height dimen is not found (id
        // 0), the result is 0.
        if (!hasOnScreenSystemBar(activity)) {
            val resources = activity.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId)
            }
        }
        return 0
    }
}
