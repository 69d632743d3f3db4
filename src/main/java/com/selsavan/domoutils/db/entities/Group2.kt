/*
 * Room table for a group keyed by string id; three extra Gson-only fields ride along in the body,
 * and Room ignores them.
 */
package com.selsavan.domoutils.db.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * The JSON key default is read into isDefault as an Int, unlike the Boolean active flag.
 */
@Entity(tableName = Group2.TABLE_NAME)
data class Group2(
    @field:SerializedName("id")
    @JvmField @PrimaryKey val id: String,
    @field:SerializedName("name")
    @JvmField val name: String?,
    @field:SerializedName("type")
    @JvmField val type: String?,
    @field:SerializedName("memberCount")
    @JvmField val memberCount: Int?,
    @field:SerializedName("active")
    @JvmField val active: Boolean?,
    @field:SerializedName(value = "default")
    @JvmField val isDefault: Int?,
    @field:SerializedName("description")
    @JvmField val description: String?,
    @field:SerializedName("rules")
    @JvmField val rules: String?,
    @field:SerializedName("isCurrentUserOwner")
    @JvmField val isCurrentUserOwner: Boolean?
) {
    @field:SerializedName("groupId")
    @Ignore
    @JvmField var groupId: String? = null

    @field:SerializedName("groupType")
    @Ignore
    @JvmField var groupType: String? = null

    /**
     * Body properties like userIds are outside the primary constructor, so the data class equals,
     * hashCode and copy leave them out.
     */
    @field:SerializedName("userIds")
    @Ignore
    @JvmField var userIds: Array<String>? = null

    companion object {
        const val TABLE_NAME = "group2"
        const val COLUMN_ID = "id"
    }
}
