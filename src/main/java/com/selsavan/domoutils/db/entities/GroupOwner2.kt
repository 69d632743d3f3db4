package com.selsavan.domoutils.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room entity for a group's owners, unique per group, owner id and owner type.
 */
@Entity(
    tableName = GroupOwner2.TABLE_NAME,
    indices = [
        Index(
            value = [GroupOwner2.COLUMN_GROUP_ID, GroupOwner2.COLUMN_OWNER_ID, GroupOwner2.COLUMN_TYPE],
            unique = true
        )
    ]
)
data class GroupOwner2(
    @PrimaryKey(autoGenerate = true) val generatedId: Int,
    @JvmField @SerializedName("groupId") val groupId: String?,
    @JvmField @SerializedName("id") val id: String?,
    @JvmField @SerializedName("type") val type: String?,
    @JvmField @SerializedName("sortOrder") val sortOrder: Int?
) {
    companion object {
        const val TABLE_NAME = "group_owners2"
        const val COLUMN_GROUP_ID = "groupId"
        /**
         * The owner id lives in the column named id, matching the id property, since Room names
         * columns after properties.
         */
        const val COLUMN_OWNER_ID = "id"
        const val COLUMN_TYPE = "type"
    }
}
