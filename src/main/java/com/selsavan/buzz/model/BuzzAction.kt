/*
 * Holds one user action as a type string together with a nested completion flag, and Gson maps
 * both. The type getter turns the string into an Int code, and isCompleted reads the nested flag.
 */
package com.selsavan.buzz.model

import com.google.gson.annotations.SerializedName

/**
 * A BuzzAction denotes an action a user is able to / should perform
 */
class BuzzAction(isCompleted: Boolean, type: String) {
    @SerializedName("type")
    var mType: String = type

    @SerializedName("data")
    var mData: ActionData? = ActionData(isCompleted)
    /**
     * As an inner class it keeps a reference to its BuzzAction. The flag is private, so it is read
     * through isCompleted and changed through setCompleted.
     */
    inner class ActionData(isCompleted: Boolean) {
        @SerializedName("completed")
        private var completed: Boolean = isCompleted

        val isCompleted: Boolean
            get() = completed

        fun setCompleted(isCompleted: Boolean) {
            completed = isCompleted
        }
    }

    /**
     * Any unlisted string maps to NONE (0); for example, INVITE_LINK gives SHARE (5). No string
     * maps to STANDARD.
     */
    val type: Int
        get() = when (mType) {
            TYPE_UPLOAD_AVATAR -> UPLOAD
            TYPE_SAVE_NAME -> NAME
            TYPE_INVITE -> INVITE
            TYPE_SHARE -> SHARE
            TYPE_REMIND -> REMIND
            TYPE_EMAIL -> EMAIL
            else -> NONE
        }

    /**
     * A null data object counts as not completed.
     */
    val isCompleted: Boolean
        get() = mData?.isCompleted ?: false

    companion object {
        private const val TYPE_UPLOAD_AVATAR = "UPLOAD_AVATAR"
        private const val TYPE_SAVE_NAME = "UPLOAD_NAME"
        private const val TYPE_INVITE = "INVITE_USERS"
        private const val TYPE_SHARE = "INVITE_LINK"
        private const val TYPE_REMIND = "INVITE_REMIND"
        const val TYPE_EMAIL = "EMAIL"
        const val NONE = 0
        const val UPLOAD: Int = 1
        const val NAME: Int = 2
        const val INVITE: Int = 3
        const val STANDARD: Int = 4
        const val SHARE: Int = 5
        const val REMIND: Int = 6
        const val EMAIL: Int = 7
    }
}
