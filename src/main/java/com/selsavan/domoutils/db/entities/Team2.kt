/*
 * Stores one team relationship per Room row, keyed by its own id, linking userId to relatedId with
 * a numeric relationship code.
 */
package com.selsavan.domoutils.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room entity for a user's relationship to another team member.
 */
@Entity(tableName = Team2.TABLE_NAME)
data class Team2(
    @PrimaryKey @JvmField @SerializedName("id") val id: String,
    @JvmField @SerializedName("userId") val userId: String?,
    @JvmField @SerializedName("relationship") val relationship: Int?,
    @JvmField @SerializedName("relatedId") val relatedId: String?
) {
    companion object {
        const val TABLE_NAME = "team2"
        const val COLUMN_ID = "id"
        /**
         * Codes for the relationship field; the field is a nullable Int, so nothing limits it to
         * these three.
         */
        const val RELATIONSHIP_REPORTS_TO = 0
        const val RELATIONSHIP_PEER = 1
        const val RELATIONSHIP_DIRECT_REPORT = 2
    }
}
