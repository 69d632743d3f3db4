/*
 * Room table of string values, one row per unique name, also readable from and writable to JSON
 * via Gson.
 */
package com.selsavan.domoutils.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

/**
 * Name is the primary key, so each name has at most one stored value.
 */
@Entity(tableName = CustomerState2.TABLE_NAME)
data class CustomerState2(
    @field:SerializedName("name")
    @JvmField @PrimaryKey val name: String,
    @field:SerializedName("value")
    @JvmField val value: String?
) {
    companion object {
        const val TABLE_NAME = "customer_state2"
    }
}
