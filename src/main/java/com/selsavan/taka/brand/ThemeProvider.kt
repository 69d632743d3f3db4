/*
 * Decides which brand colors are active and pushes them to BrandColors. A computed theme from app
 * config always wins, and only without one is the stored theme name mapped to a brand or to the
 * cleared default. Assigning themePreference reapplies colors at once and, on a real change,
 * stamps ThemeRefresher so open activities are recreated.
 */
package com.selsavan.taka.brand

import com.selsavan.domoutils.brand.BrandColors
import com.selsavan.domoutils.brand.model.FaintCustomerBrand
import com.selsavan.domoutils.brand.model.UglyCustomerBrand
import com.selsavan.taka.services.PropertyService
import com.selsavan.taka.util.AppConfigUtils
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

object ThemeProvider {
    /**
     * Theme names; a value matching none of these makes setTheme change nothing, so the previous
     * brand colors stay.
     */
    const val DOMO_THEME = "main"
    const val UGLY_THEME = "ugly"
    const val FAINT_THEME = "faint"
    const val CUSTOMER_THEME = "customer"

    /**
     * Dark-mode values, only stored here in darkModePreference.
     */
    const val APP_THEME_LIGHT = 0
    const val APP_THEME_DARK = 1
    const val APP_THEME_SYSTEM = 2

    var themePreference: String = DOMO_THEME
        set(value) {
            // Captured before the assignment so the change check below compares old against new.
            val oldTheme = field
            field = value
            // Runs even when the value is unchanged, so assigning the same name still reapplies
            // colors.
            setTheme()
            
            // Record when the theme changed so open activities get recreated
            if (oldTheme != value) {
                ThemeRefresher.themeLastChangedTime = System.currentTimeMillis()
            }
        }

    var darkModePreference: @AppDarkModePreference Int = APP_THEME_SYSTEM

    @JvmStatic
    fun setTheme() {
        // Check if there are computed theme colors
        val computedTheme = AppConfigUtils.getComputedTheme()
        // When the computed theme has colors, themePreference is ignored entirely.
        if (computedTheme?.colors != null) {
            // Apply computed theme colors
            computedTheme.colors?.let { BrandColors.setBrandColors(it) }
            return
        }

        // Fall back to local theme selection
        when (themePreference) {
            DOMO_THEME -> BrandColors.clearBrandColors()
            UGLY_THEME -> BrandColors.setBrandColors(UglyCustomerBrand())
            FAINT_THEME -> BrandColors.setBrandColors(FaintCustomerBrand())
            CUSTOMER_THEME -> {
                // Falls back to the cleared default when no mobile brand theme is available.
                val theme = PropertyService.mobileBrandTheme
                if (theme != null) {
                    BrandColors.setBrandColors(theme)
                } else {
                    BrandColors.clearBrandColors()
                }
            }
        }
    }

    @JvmStatic
    fun setUserThemePreferences(
        userDarkModePreference: @AppDarkModePreference Int,
        userThemePreference: @AppThemeNamePreference String?
    ) {
        darkModePreference = userDarkModePreference
        // Example: (APP_THEME_DARK, null) stores 1 and "main", which clears brand colors unless a
        // computed theme exists.
        themePreference = userThemePreference ?: DOMO_THEME
    }

    /**
     * SOURCE retention makes these markers documentation only; nothing checks the values at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER)
    annotation class AppDarkModePreference

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER)
    annotation class AppThemeNamePreference
}
