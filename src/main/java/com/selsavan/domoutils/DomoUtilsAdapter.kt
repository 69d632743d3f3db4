package com.selsavan.domoutils

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.ColorRes
import com.selsavan.domoutils.extensions.isDarkMode

abstract class DomoUtilsAdapter {
    companion object {
        /**
         * Must be assigned before get() is called; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic lateinit var instance: DomoUtilsAdapter

        @JvmStatic fun get(): DomoUtilsAdapter {
            return instance
        }

        /**
         * Hackishly adds a color to the status bar.
         * @param colorRes Optional color resource; when null a default based on dark mode is used.
         */
        @JvmOverloads
        fun setCustomColorForStatusBar(activity: Activity, @ColorRes colorRes: Int? = null) {
            val backupColor = if (activity.isDarkMode()) R.color.neutral8 else R.color.brandVivid
            // statusBarColor is only drawn when the window draws system bar backgrounds, so this
            // flag is set before the colour.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = activity.getColor(
                    when {
                        (colorRes != null) -> colorRes
                        else -> backupColor
                    }
            )
        }
    }
}
