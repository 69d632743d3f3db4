/*
 * Answers group questions for the signed-in user by querying the content provider, and turns group
 * types and rule operands into localized display text. The query methods test only whether a
 * matching row exists, while the formatting methods fill string-resource templates through Phrase
 * and return an empty string for null or unknown input.
 */
package com.selsavan.taka.util

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.GroupMember
import com.squareup.phrase.Phrase

class GroupUtils {
    companion object {

        @JvmField
        val GROUP_TYPE_OPEN: String = "open"

        @JvmField
        val GROUP_TYPE_DYNAMIC: String = "dynamic"

        @JvmField
        val GROUP_TYPE_CLOSED: String = "closed"

        @JvmField
        val GROUP_TYPE_ADHOC: String = "adHoc"

        private const val OPERAND_DEPARTMENT = "DEPARTMENT"

        private const val OPERAND_TITLE = "TITLE"

        private const val OPERAND_LOCATION = "LOCATION"

        const val OPERAND_GROUP = "GROUP"

        @JvmField
        val MEMBER_TYPE_USER: String = "USER"

        @JvmField
        val MEMBER_TYPE_GROUP: String = "GROUP"

        /**
         * True only when a row has this id and isCurrentUserOwner set to 1; a null cursor means
         * not owner, and use closes the cursor on either return.
         */
        fun isCurrentUserOwner(groupId: String): Boolean {
            DomoApplication.get().contentResolver
                .query(
                    Group.CONTENT_URI,
                    null,
                    "id=? AND isCurrentUserOwner=1",
                    arrayOf(groupId),
                    null
                ).use { cursor ->
                    if (cursor == null) {
                        return false
                    }

                    return cursor.moveToFirst()
                }
        }

        /**
         * Membership is the existence of any GroupMember row pairing this group and user, so only
         * the id column is fetched.
         */
        fun isUserMember(groupId: String, userId: String): Boolean {
            DomoApplication.get().contentResolver
                .query(
                    GroupMember.CONTENT_URI,
                    arrayOf("id"),
                    "groupId=? AND userId=?",
                    arrayOf(groupId, userId),
                    null
                ).use { cursor ->
                    if (cursor == null) {
                        return false
                    }
                    return cursor.moveToFirst()
                }
        }

        @JvmStatic
        fun getGroupTypeString(group: Group?): String {
            if (group == null) {
                return ""
            }
            // A null group, a null type and any unrecognised type all give an empty string, so
            // callers can display the result directly.
            val groupType = group.type() ?: return ""
            when (groupType) {
                GROUP_TYPE_OPEN -> return DomoApplication.get().getString(R.string.group_type_open)
                GROUP_TYPE_DYNAMIC -> return DomoApplication.get().getString(R.string.group_type_dynamic)
                GROUP_TYPE_CLOSED -> return DomoApplication.get()
                    .getString(R.string.group_type_closed)
                GROUP_TYPE_ADHOC -> return DomoApplication.get().getString(R.string.group_type_open)
                else -> return ""
            }
        }

        @JvmStatic
        fun getGroupOperandFormatted(group: Group): CharSequence? {
            // Phrase fills the type and title keys of the group_operand template; capitalize
            // upper-cases only the first character of the type label.
            return Phrase.from(DomoApplication.get().getString(R.string.group_operand))
                .put("type", getGroupTypeString(group).capitalize())
                .put("title", group.name())
                .format()
                .toString()
        }

        @JvmStatic
        fun getOperandFormatted(key: String?, value: String?): String? {
            // Only LOCATION, TITLE and DEPARTMENT map to a template; a null or other key, GROUP
            // included, returns an empty string, and a null value fills the slot with an empty
            // string.
            key ?: return ""

            var stringResId: Int
            when (key) {
                OPERAND_LOCATION -> stringResId = R.string.groups_location
                OPERAND_TITLE -> stringResId = R.string.groups_title
                OPERAND_DEPARTMENT -> stringResId = R.string.groups_department
                else -> return ""
            }

            return Phrase.from(DomoApplication.get().getString(stringResId))
                .put("value", value ?: "")
                .format()
                .toString()
        }
    }
}
