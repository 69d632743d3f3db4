/*
 * Holds a column's name and data type, mapped from JSON and Parcelable, with a static check for
 * whether a ColumnDataFilter refers to this same column.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.selsavan.taka.model.contracts.ColumnDataFilter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColumnType(

    @SerializedName("name")
    var name : String?="",

    @SerializedName("type")
    var type : String?=""

): Parcelable {

    companion object {
        @JvmStatic
        fun isSameColumn(type: ColumnType, columnFilter: ColumnDataFilter): Boolean {
            // Types match ignoring case while names must match exactly, and two null types count
            // as equal.
            return type.type?.lowercase() == columnFilter.dataType()?.lowercase() && type.name == columnFilter.column()
        }
    }
}
