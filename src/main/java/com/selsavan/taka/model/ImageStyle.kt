/*
 * Parcelable record linking a style id to a data file id, both nullable when absent.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageStyle (
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("dataFileId")
    var dataFileId: Int? = null
) : Parcelable {
}
