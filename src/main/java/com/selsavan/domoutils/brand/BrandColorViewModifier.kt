/*
 * Describes how to apply a color to one attribute of views of a given class; the lambda runs with
 * the view as its receiver.
 */
package com.selsavan.domoutils.brand

import android.view.View
import androidx.annotation.ColorInt
import kotlin.reflect.KClass

class BrandColorViewModifier<T : View>(

  val classToModify: KClass<in T>,

  val attributeToModify: Int,

  val modify: T.(color: Int) -> Unit
) {

  /**
   * modify is ignored, so two modifiers with the same class and attribute are equal even if
   * their lambdas differ.
   */
  override fun equals(other: Any?): Boolean {

    if (this === other) {
      return true
    }

    if (javaClass != other?.javaClass) {
      return false
    }

    other as BrandColorViewModifier<*>

    if (this.classToModify != other.classToModify) {
      return false
    }

    if (this.attributeToModify != other.attributeToModify) {
      return false
    }

    return true
  }

  /**
   * Uses the same two fields as equals, so equal modifiers hash alike; for example, a class hash
   * of 7 and attribute 2 give 31*7+2 = 219.
   */
  override fun hashCode(): Int {

    var result = classToModify.hashCode()
    result = 31 * result + attributeToModify.hashCode()

    return result
  }

  /**
   * The view is cast to T before the lambda runs, so it must be of the class this modifier
   * targets.
   */
  fun setNewColor(view: View, @ColorInt newColor: Int) {
    modify.invoke(view as T, newColor)
  }
}
