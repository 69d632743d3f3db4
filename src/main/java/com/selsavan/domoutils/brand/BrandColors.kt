/*
 * Holds the brand colors as two maps from color resource id to color int, one for light mode and
 * one for dark mode. It is also the entry point that wires the other brand helpers together. init
 * starts the drawable, inflated view, dialog and context resources helpers in that order, and the
 * modifier and delegate methods forward to those helpers. Colors are set either one at a time or
 * from a whole CustomerBrand, whose hex strings are reordered from RGBA to ARGB before parsing.
 * getBrandColor reads the maps at lookup time, so later changes show up on the next lookup.
 */
package com.selsavan.domoutils.brand

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDelegate
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.R
import com.selsavan.domoutils.brand.model.CustomerBrand
import com.selsavan.domoutils.brand.model.CustomerBrandColor
import com.selsavan.domoutils.extensions.isDarkMode
import com.selsavan.domoutils.extensions.toColorIntOrNull

object BrandColors {

  /**
   * Entries exist only for colors that were set; a missing key means the brand does not override
   * that resource.
   */
  internal var lightColors: HashMap<Int, Int> = HashMap()
  internal var darkColors: HashMap<Int, Int> = HashMap()

  fun addDrawableModifiers(vararg drawableModifiers: BrandColorDrawableModifier<*>) {
    ApplyBrandColorsToDrawables.drawableModifiers.addAll(drawableModifiers)
  }

  fun addViewModifiers(vararg viewModifiers: BrandColorViewModifier<*>) {
    ApplyBrandColorsToInflatedViews.viewModifiers.addAll(viewModifiers)
  }

  fun getBrandDelegate(
    delegate: AppCompatDelegate,
    activity: Activity,
  ): AppCompatDelegate {
    return ApplyBrandColorsToInflatedViews.getDelegate(delegate, activity)
  }

  fun getBrandResources(resources: Resources, context: Context): BrandResources {
    return ApplyBrandColorsToContextResources.getBrandResources(resources, context)
  }

  /**
   * Eviction of cached context resources only starts once this has run, since that helper's init
   * registers the application callbacks.
   */
  fun init() {

    ApplyBrandColorsToDrawables.init()
    ApplyBrandColorsToInflatedViews.init()
    ApplyBrandColorsToMaterialDialogs.init()
    ApplyBrandColorsToContextResources.init()
  }

  /**
   * In dark mode a missing dark entry falls back to the light one, so a brand with only light
   * colors still applies; in light mode dark entries are never read. Returns null when neither map
   * has the id. The default argument asks the application for dark mode on every call.
   */
  fun getBrandColor(@ColorRes colorRes: Int, isDarkMode: Boolean = DomoUtilsApplication.get().isDarkMode()): Int? {

    return if (isDarkMode) {
      darkColors[colorRes] ?: lightColors[colorRes]
    } else {
      lightColors[colorRes]
    }
  }

  /**
   * A null color removes the entry instead of storing it, so that resource goes back to being
   * unset.
   */
  fun setLightBrandColor(@ColorRes colorRes: Int, @ColorInt colorInt: Int?) {

    if (colorInt == null) {
      lightColors.remove(colorRes)
    } else {
      lightColors[colorRes] = colorInt
    }
  }

  /**
   * Same rule as the light setter, applied to the dark map.
   */
  fun setDarkBrandColor(@ColorRes colorRes: Int, @ColorInt colorInt: Int?) {

    if (colorInt == null) {
      darkColors.remove(colorRes)
    } else {
      darkColors[colorRes] = colorInt
    }
  }

  /**
   * Only a 9-character string is reordered, moving the two characters after the first seven to the
   * front: "#11223344" becomes "#44112233". Any other length, such as a 7-character "#112233", is
   * returned as is, and null stays null. The first character is not checked; it is simply replaced
   * with #.
   */
  private fun rgbaToArgb(rgba: String?): String? {

    if (rgba == null) {
      return null
    } else if (rgba.length == 9) {

      val alpha = rgba.substring(7, 9)
      val rgb = rgba.substring(1, 7)

      return "#$alpha$rgb"

    } else {
      return rgba
    }
  }

  /**
   * Both modes are written on every call, so a null brandColor or a null hex for one mode removes
   * any color set earlier for that mode.
   */
  fun setBrandColor(@ColorRes colorRes: Int, brandColor: CustomerBrandColor?) {

    val lightColorInt = rgbaToArgb(brandColor?.hex)?.toColorIntOrNull()
    setLightBrandColor(colorRes, lightColorInt)

    val darkColorInt = rgbaToArgb(brandColor?.darkHex)?.toColorIntOrNull()
    setDarkBrandColor(colorRes, darkColorInt)
  }

  /**
   * After this, getBrandColor returns null for every id until colors are set again.
   */
  fun clearBrandColors() {

    lightColors.clear()
    darkColors.clear()
  }

  /**
   * True when either map holds at least one color, even if only dark colors were set.
   */
  fun hasBrandColors() : Boolean {
    return lightColors.isNotEmpty() || darkColors.isNotEmpty()
  }

  /**
   * Each listed resource goes through setBrandColor, so every listed color is overwritten or
   * removed; ids not listed here keep whatever they held.
   */
  fun setBrandColors(brand: CustomerBrand) {

    setBrandColor(R.color.auxiliary, brand.auxiliary)
    setBrandColor(R.color.auxiliaryContrast, brand.auxiliaryContrast)
    setBrandColor(R.color.background, brand.background)
    setBrandColor(R.color.background2, brand.background2)
    setBrandColor(R.color.badge, brand.badge)
    setBrandColor(R.color.badgeContrast, brand.badgeContrast)
    setBrandColor(R.color.brand, brand.brand)
    setBrandColor(R.color.brand2, brand.brand2)
    setBrandColor(R.color.brand2Contrast, brand.brand2Contrast)
    setBrandColor(R.color.brand3, brand.brand3)
    setBrandColor(R.color.brand3Contrast, brand.brand3Contrast)
    setBrandColor(R.color.brand4, brand.brand4)
    setBrandColor(R.color.brand4Contrast, brand.brand4Contrast)
    setBrandColor(R.color.brandAction, brand.brandAction)
    setBrandColor(R.color.brandAction2, brand.brandAction2)
    setBrandColor(R.color.brandAction2Contrast, brand.brandAction2Contrast)
    setBrandColor(R.color.brandAction2Stroke, brand.brandAction2Stroke)
    setBrandColor(R.color.brandAction3, brand.brandAction3)
    setBrandColor(R.color.brandAction3Contrast, brand.brandAction3Contrast)
    setBrandColor(R.color.brandAction3Stroke, brand.brandAction3Stroke)
    setBrandColor(R.color.brandActionContrast, brand.brandActionContrast)
    setBrandColor(R.color.brandActionStroke, brand.brandActionStroke)
    setBrandColor(R.color.brandAlpha, brand.brandAlpha)
    setBrandColor(R.color.brandContrast, brand.brandContrast)
    setBrandColor(R.color.brandContrastDisabled, brand.brandContrastDisabled)
    setBrandColor(R.color.brandVivid, brand.brandVivid)
    setBrandColor(R.color.content, brand.content)
    setBrandColor(R.color.content2, brand.content2)
    setBrandColor(R.color.content3, brand.content3)
    setBrandColor(R.color.content4, brand.content4)
    setBrandColor(R.color.contentDivider, brand.contentDivider)
    setBrandColor(R.color.icon, brand.icon)
    setBrandColor(R.color.icon2, brand.icon2)
    setBrandColor(R.color.icon3, brand.icon3)
    setBrandColor(R.color.important, brand.important)
    setBrandColor(R.color.importantContrast, brand.importantContrast)
    setBrandColor(R.color.shadow, brand.shadow)
    setBrandColor(R.color.success, brand.success)
    setBrandColor(R.color.successContrast, brand.successContrast)
    setBrandColor(R.color.text, brand.text)
    setBrandColor(R.color.text2, brand.text2)
    setBrandColor(R.color.text3, brand.text3)
    setBrandColor(R.color.textAlpha, brand.textAlpha)
    setBrandColor(R.color.textEmphasis, brand.textEmphasis)
    setBrandColor(R.color.warning, brand.warning)
    setBrandColor(R.color.warningContrast, brand.warningContrast)
    setBrandColor(R.color.link, brand.link)
  }
}
