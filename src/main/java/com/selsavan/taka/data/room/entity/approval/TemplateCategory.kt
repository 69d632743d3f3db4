/*
 * A Room row in table template_category keyed by a string id, with Gson mapping its id and name
 * fields.
 */
package com.selsavan.taka.data.room.entity.approval

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "template_category")
data class TemplateCategory(
    @SerializedName("id")
    @PrimaryKey
    var id: String,
    @SerializedName("name")
    var name: String? = null,
)
