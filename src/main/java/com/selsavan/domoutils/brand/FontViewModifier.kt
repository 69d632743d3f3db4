package com.selsavan.domoutils.brand

import android.view.View
import kotlin.reflect.KClass

/**
 * Typealias for the method to set text style on a View.
 *
 * @param T Type of [View] to modify
 */
typealias setTextStyle<T> = (T, styleID: Int) -> Unit

/**
 * Model class for data required to alter font in a View
 *
 * @param T Class that extends [View]
 * @property classToModify [KClass] representing the class of objects that have fonts that need to be modified
 * @property attributeToModify the integer ID of the attribute field related to the View's font family
 * @property setTextStyle [setTextStyle] instance containing the method to modify the View's text style
 */
class FontViewModifier<T : View>(val classToModify: KClass<in T>, val attributeToModify: Int, val setTextStyle : setTextStyle<T>) {

    /**
     * The setter lambda is left out of equality, so two modifiers differing only in setter are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FontViewModifier<*>

        if (classToModify != other.classToModify) return false
        if (attributeToModify != other.attributeToModify) return false

        return true
    }

    /**
     * Hash is 31 * classToModify.hashCode() + attributeToModify; e.g. class hash 2 and attribute 5
     * give 67.
     */
    override fun hashCode(): Int  {
        var result = classToModify.hashCode()
        result = 31 * result + attributeToModify
        return result
    }

    /**
     * Applies [style] to [view] through [setTextStyle]; callers check the view against [classToModify] first
     */
    @Suppress("UNCHECKED_CAST")
    fun setTextStyle(view: View, style: Int) {
        (setTextStyle as (View, Int) -> Unit).invoke(view, style)
    }
}
