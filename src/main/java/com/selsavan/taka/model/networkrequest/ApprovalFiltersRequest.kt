/*
 * Holds a set of optional approval filters that Gson writes under the JSON keys given in each
 * SerializedName annotation, and that Parcelize makes Parcelable so the same object can be put
 * into a Bundle or Intent.
 */
package com.selsavan.taka.model.networkrequest

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null, so a caller sets only the filters it needs, and
 * each is a var, so a request can still be changed after it is built; Parcelize generates the
 * parcel code from these constructor properties.
 */
@Parcelize
data class ApprovalFiltersRequest (
    @SerializedName("active")
    var active: Boolean? = null,
    @SerializedName("upcoming")
    var upcoming: Boolean? = null,

    @SerializedName("templateIds")
    var templateIds: List<String>? = null,

    @SerializedName("categoryIds")
    var categoryIds: List<String>? = null,

    @SerializedName("permissionMasks")
    var permissionMasks: List<Int>? = null,

    @SerializedName("newActivity")
    var newActivity: Boolean? = null,

    @SerializedName("hasMessage")
    var hasMessage: Boolean? = null,

    @SerializedName("waitingOnMe")
    var waitingOnMe: Boolean? = null,

    @SerializedName("waitingOnMeOrUnreadMention")
    var waitingOnMeOrUnreadMention: Boolean? = null,

    @SerializedName("waitingOnOthers")
    var waitingOnOthers: Boolean? = null,

    @SerializedName("actions")
    var actions: List<String>? = null,

    @SerializedName("hasAtMention")
    var hasAtMention: Boolean? = null,

    @SerializedName("actedOn")
    var actedOn: Boolean? = null
) : Parcelable
