/*
 * Maps a navigation item to its guid, and throws NullPointerException when the guid is null.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.model.NavigationItem

internal object NavigationItemGuid : (NavigationItem) -> String {
    override fun invoke(task: NavigationItem): String {
        return task.guid!!
    }
}
