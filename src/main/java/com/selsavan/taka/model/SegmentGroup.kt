/*
 * Holds a named segment group with String-to-Long targets and an applied flag, readable by Gson
 * and passable between Android components as a Parcelable.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SegmentGroup(@SerializedName("name") var name : String? = null,
                        @SerializedName("description") var description : String? = null,
                        @SerializedName("segmentTargets") var segmentTargets : HashMap<String ,Long>? = null,
                        var applied: Boolean = false
                        ) : Parcelable{
}
