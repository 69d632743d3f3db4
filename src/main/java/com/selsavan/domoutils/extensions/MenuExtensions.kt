@file:JvmName("MenuExtensions")

package com.selsavan.domoutils.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView

import androidx.appcompat.widget.SearchView

import com.selsavan.domoutils.R

/**
 * Sets the menu icon to a Phosphor Magnifying Glass of the brand contrast color.
 */
fun Menu.setSearchViewMenuIcon(context: Context?, menuId: Int) {
    // Does nothing when no item has menuId.
    findItem(menuId)?.let { searchItem -> setSearchViewMenuIcon(context, searchItem) }
}

/**
 * Tints all of the menu icons
 */
fun Menu.tintIcons(context: Context?) {
    // With a null context no icon is tinted.
    context?.let {

        // main menu icons use the brand contrast color
        val colorStateList = context.getColorStateList(R.color.brandContrast)

        // Submenu icons use the icon color
        val subMenuColorStateList = context.getColorStateList(R.color.icon)

        tintIcons(colorStateList, subMenuColorStateList)
    }
}

/**
 * Tints all the icons of this menu with the color specified.
 * If the item has a sub menu, all its items will be tinted with [subMenuColor] when it is given
 */
fun Menu.tintIcons(color: ColorStateList, subMenuColor: ColorStateList? = null) {

    // iterate through all the main menu items
    for (index in 0 until this.size()) {
        val menuItem: MenuItem = this.getItem(index)

        // set this ite's color
        menuItem.tintIcon(color)

        // If this item has a submenu as well, set all the items in the sub menu
        if (menuItem.hasSubMenu() && subMenuColor != null) {
            // Only the submenu's direct items are tinted. Without subMenuColor, submenu icons are
            // left untouched.
            menuItem.subMenu?.apply {
                for (i in 0 until this.size()) {
                    val subMenuItem: MenuItem = this.getItem(i)
                    subMenuItem.tintIcon(subMenuColor)
                }
            }
        }
    }
}


fun Menu.setSearchViewMenuIcon(context: Context?, menuItem : MenuItem) {
    // The item's action view must be a SearchView, or the cast throws. A null context leaves the
    // icon unchanged.
    context?.let {

        // set the search button to use a Phosphor Magnifying Glass when being searched
        val searchIcon: ImageView? =
            (menuItem.actionView as SearchView).findViewById(R.id.search_button)

        // set search action view to a magnifying glass
        searchIcon?.setImageResource(R.drawable.ic_phosphor_magnifyingglass)

        // set the search icon to be the brand contrast
        searchIcon?.setImageTintList(context.getColorStateList(R.color.brandContrast))
    }
}

/**
 * Sets this item's icon tint
 */
fun MenuItem?.tintIcon(color: ColorStateList) {
    // Null items are ignored, so findItem results can be passed in directly.
    if (this == null) {
        return
    }

    iconTintList = color
}
