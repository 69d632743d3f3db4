/*
 * Stores a Room row keyed by an integer id, holding a nullable card id, account name and account
 * type.
 */
package com.selsavan.taka.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = WidgetOptions.TABLE_NAME)
data class WidgetOptions(
    @PrimaryKey
    val id: Int,

    val cardId: String?,

    val accountName: String?,

    val accountType: String?,

) {
    companion object {
        const val TABLE_NAME = "widgetOptions"
        const val COLUMN_ID = "id"
    }
}
