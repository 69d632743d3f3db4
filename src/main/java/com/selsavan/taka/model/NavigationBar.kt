/*
 * Describes one navigation bar parsed from JSON: optional items, a type and an order, passable as
 * a Parcelable; equality is overridden so the item arrays compare element by element.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavigationBar(

	@SerializedName("navigationItems")
	var navigationItems: Array<NavigationItem>? = null,

	@SerializedName("type")
	var type: Int,

	@SerializedName("order")
	var order: Int
) : Parcelable {

	// Compares the items by content rather than by array reference.
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		// The class check above guarantees this cast succeeds.
		other as NavigationBar

		val items = navigationItems
		// Two null arrays count as equal, but a null array never equals a non-null one.
		if (items != null) {
			val otherItems = other.navigationItems ?: return false
			if (!items.contentEquals(otherItems)) return false
		} else if (other.navigationItems != null) return false
		if (type != other.type) return false
		return order == other.order
	}

	override fun hashCode(): Int {
		// Hashes the array by its elements to agree with contentEquals; a null array contributes
		// 0.
		var result = navigationItems?.contentHashCode() ?: 0
		result = 31 * result + type
		result = 31 * result + order
		return result
	}

	companion object {
		const val TYPE_TAB_BAR = 1
		const val TYPE_NAV_DRAWER_ICON_BAR = 2
		const val TYPE_NAV_DRAWER_LIST = 3
	}
}
