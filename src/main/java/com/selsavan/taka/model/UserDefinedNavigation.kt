/*
 * Holds the saved navigation tabs as a parcelable, JSON-mapped value whose equality and hash
 * follow the array's contents rather than its identity.
 */
package com.selsavan.taka.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserDefinedNavigation(
    @SerializedName("tabs")
    var tabs: Array<NavigationItem>? = null
) : Parcelable {

    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserDefinedNavigation

        // Copied to a local because tabs is a var, so the null check below can smart-cast it.
        val tabs = tabs
        if (tabs != null) {
            val otherTabs = other.tabs ?: return false
            if (!tabs.contentEquals(otherTabs)) return false
        } else if (other.tabs != null) return false

        return true
    }

    override fun hashCode(): Int {
        // A null array hashes to 0, which is consistent with equals treating two null arrays as
        // equal.
        return tabs?.contentHashCode() ?: 0
    }

    companion object {
        const val USER_SAVED_TABS = "userSavedTabs"
    }
}
