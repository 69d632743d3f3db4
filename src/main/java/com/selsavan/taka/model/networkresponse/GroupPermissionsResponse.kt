/*
 * Holds a group's permission expression, its owners and whether the current user is an owner, read
 * from JSON and passable as a Parcelable.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupPermissionsResponse(
    @SerializedName("expression") var expression: Expression?,
    @SerializedName("owners") var owners: List<Owners>?,
    @SerializedName("isCurrentUserOwner") var isCurrentUserOwner: Boolean?
):Parcelable
