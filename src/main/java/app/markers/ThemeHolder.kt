package app.markers

import com.selsavan.android.R

/**
 * The style a screen applies to its theme before it is created: the app's own theme, the one the
 * manifest gives the application.
 */
class ThemeHolder private constructor() {
    val themeId: Int
        get() = R.style.AppTheme

    companion object {
        @JvmStatic
        val instance = ThemeHolder()
    }
}
