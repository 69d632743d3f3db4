/*
 * Pairs a drawable class and a tag name with a function that recolors the drawable. setNewColor
 * casts the given drawable to that class and hands everything to the function.
 */
package com.selsavan.domoutils.brand

import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import kotlin.reflect.KClass

class BrandColorDrawableModifier<T : Drawable>(

  val drawableToModify: KClass<T>,

  val tagName: String,

  val modifyingFunction: (BrandResources, Resources.Theme, T, TypedArray) -> Unit
) {

  fun setNewColor(
    resources: BrandResources,
    theme: Resources.Theme,
    drawable: Drawable,
    attributes: TypedArray
  ) {
    modifyingFunction(resources, theme, drawable as T, attributes)
  }
}
