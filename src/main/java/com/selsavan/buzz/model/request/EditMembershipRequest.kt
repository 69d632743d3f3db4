/*
 * Builds a membership-change body by flattening four optional id lists into one array of access
 * updates. The init block sizes the array from all four lists, then fills it in a fixed order:
 * added users, added groups, removed users, removed groups.
 */
package com.selsavan.buzz.model.request

import com.google.gson.annotations.SerializedName

class EditMembershipRequest(addedUsers: List<String>?, addedGroups: List<String>?, removedUsers: List<String>?, removedGroups: List<String>?) {
    @SerializedName("")
    val changes: Array<AccessUpdate?>

    /**
     * One entry per user or group; removals carry a NONE permission, while additions leave the
     * permission null.
     */
    class AccessUpdate(@SerializedName("id") private val mId: String, @SerializedName("type") private val mType: String, @SerializedName("permission") private val mPermission: String?)

    /**
     * Treats a null list as empty, so init simply skips a missing list.
     */
    private fun getCount(`in`: List<String>?): Int {
        return `in`?.size ?: 0
    }

    companion object {
        private const val TYPE_USER = "USER"
        private const val TYPE_GROUP = "GROUP"

        @SuppressWarnings("unused")
        private const val PERMISSION_REPLY = "REPLY"
        private const val PERMISSION_NONE = "NONE"

        @SuppressWarnings("unused")
        private const val PERMISSION_ADMIN = "ADMIN"
    }

    init {
        var index: Int
        // Example: two added users and one removed group give three slots, filled as USER, USER,
        // then GROUP with NONE.
        changes = arrayOfNulls(getCount(addedUsers) + getCount(addedGroups) + getCount(removedUsers) +
                getCount(removedGroups))
        val usersAddedLength = getCount(addedUsers)
        var groupsAddedLength: Int
        var usersRemovedLength: Int
        var groupsRemovedLength: Int
        index = 0
        // Write position shared by all four loops, so each list continues where the previous one
        // ended.
        var count = 0
        while (index < usersAddedLength) {
            // The non-null assertion is reached only when the count is above zero, which means the
            // list is present.
            changes[count++] = AccessUpdate(addedUsers!![index], TYPE_USER, null)
            index++
        }

        groupsAddedLength = getCount(addedGroups)
        index = 0
        while (index < groupsAddedLength) {
            changes[count++] = AccessUpdate(addedGroups!![index], TYPE_GROUP, null)
            index++
        }

        usersRemovedLength = getCount(removedUsers)
        index = 0
        while (index < usersRemovedLength) {
            changes[count++] = AccessUpdate(removedUsers!![index], TYPE_USER, PERMISSION_NONE)
            index++
        }

        groupsRemovedLength = getCount(removedGroups)
        index = 0
        while (index < groupsRemovedLength) {
            changes[count++] = AccessUpdate(removedGroups!![index], TYPE_GROUP, PERMISSION_NONE)
            index++
        }
    }
}
