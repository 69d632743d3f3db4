/*
 * Wraps one ParsedExpression in a Parcelable model that Gson reads from the parsedExpression key.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FunctionOverride (
    @SerializedName("parsedExpression")
    var parsedExpression: ParsedExpression
) : Parcelable
