/*
 * Room table of trial details keyed by a string id, with Gson names matching the JSON keys.
 */
package com.selsavan.domoutils.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * Only id is non-null; started and end are kept as plain strings, with no date parsing in this
 * class.
 */
@Entity(tableName = CustomerTrial2.TABLE_NAME)
data class CustomerTrial2(
    @field:SerializedName("id")
    @JvmField @PrimaryKey val id: String,
    @field:SerializedName("inTrial")
    @JvmField val inTrial: Boolean?,
    @field:SerializedName("started")
    @JvmField val started: String?,
    @field:SerializedName("end")
    @JvmField val end: String?,
    @field:SerializedName("role")
    @JvmField val role: String?,
    @field:SerializedName("hasTrialed")
    @JvmField val hasTrialed: Boolean?
) {
    companion object {
        const val TABLE_NAME = "customer_trial2"
    }
}
