/*
 * A recursive, Parcelable expression node with an operator, nested child expressions and operands;
 * any of the three may be null.
 */
package com.selsavan.taka.model.networkresponse

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Expression(
    @SerializedName("expressions") var expressions: List<Expression>?,
    @SerializedName("operator") var operator: String?,
    @SerializedName("operands") var operand: List<Operand>?
) : Parcelable
