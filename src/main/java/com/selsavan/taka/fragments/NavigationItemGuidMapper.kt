/*
 * Maps a navigation item to its guid; a missing guid throws NullPointerException.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.model.NavigationItem

internal object NavigationItemGuidMapper : (NavigationItem) -> String {

    override fun invoke(task: NavigationItem): String {
        return task.guid!!
    }
}
