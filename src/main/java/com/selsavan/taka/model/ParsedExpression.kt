/*
 * A recursive expression node holding a type string, a value, a name and child arguments.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Arguments may be null when absent.
 */
@Parcelize
data class ParsedExpression(
    @SerializedName("exprType") var exprType: String? = null,
    @SerializedName("value") var value: String? = null,
    @SerializedName("arguments") var arguments: List<ParsedExpression>? = null,
    @SerializedName("name") var name: String? = null
) : Parcelable
