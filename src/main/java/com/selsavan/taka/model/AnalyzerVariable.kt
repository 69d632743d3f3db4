/*
 * Holds one page-card variable as a Parcelable model whose fields keep their Gson names, and
 * converts it from a PageCardVariableView row and back into ContentValues for storage. To choose
 * the chart value it compares the current value with the page override, or with the default when
 * there is no override, using rules that depend on the data type. Companion helpers write a
 * default into chart JSON text and strip quoting from stored values.
 */
package com.selsavan.taka.model

import android.content.ContentValues
import android.os.Parcelable
import com.selsavan.taka.model.contracts.PageCardVariableView
import com.selsavan.taka.model.contracts.PageCardVariableViewRecord
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlin.text.Regex
import kotlinx.parcelize.Parcelize

/**
 * Only functionId must be supplied; every other field can be null. Equality and hashing are
 * overridden below to use only a subset of these fields.
 */
@Parcelize
data class AnalyzerVariable(@SerializedName("cardId")
                       var cardId: String? = null,

                       @SerializedName("pageId")
                       var pageId: String? = null,

                       @SerializedName("identifier")
                       var identifier: Long? = null,

                       @SerializedName("name")
                       var name: String? = null,

                       @SerializedName("functionId")
                       var functionId: Long,

                       @SerializedName("dataType")
                       var dataType: String? = null,

                       @SerializedName("defaultValue")
                       var defaultValue: String? = null,

                       @SerializedName("value")
                       var value: String? = null,

                       @SerializedName("chartJson")
                       var chartJson: String? = null,

                       @SerializedName("lastModified")
                       var lastModified: Long? = null,

                       @SerializedName("formatJson")
                       var formatJson: String? = null,

                       @SerializedName("uniqueId")
                       var uniqueId: String? = null,

                       @SerializedName("inputType")
                       var inputType: String? = null,

                       @SerializedName("isOverridden")
                       var isOverridden: Boolean = false,

                       @SerializedName("cardIdList")
                       var cardIdList: String? = null,

                       @SerializedName("variableOrder")
                       var variableOrder: Long? = null,

                       @SerializedName("appId")
                       var appId: String? = null,

                       @SerializedName("pageOverrideValue")
                       var pageOverrideValue: String? = null) : Parcelable {

    // Format settings with a type string and a percent flag; the handwritten equals, hashCode and
    // toString compare and print both fields.
    data class VariableFormat(@SerializedName("type")
                         val type: String? = null,

                         @SerializedName("percentMultiplied")
                         val percentMultiplied: Boolean? = null) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is VariableFormat) {
                return false
            }

            val otherVariableFormat = other
            if (type != otherVariableFormat.type) {
                return false
            }

            if (percentMultiplied != otherVariableFormat.percentMultiplied) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            // Null fields add 0 to the hash, and the multiplier 31 makes field order matter in the
            // result.
            var result = if (type != null) type.hashCode() else 0
            result = 31 * result + (percentMultiplied?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "VariableFormat(type=$type, percentMultiplied=$percentMultiplied)"
        }
    }

    // The page override wins over the default: with pageOverrideValue "5" and defaultValue "3",
    // the value is compared against "5".
    private fun defaultForCompare(): String? {
        return pageOverrideValue ?: defaultValue
    }

    // A null value always counts as equal to the default. Any data type other than the three
    // listed returns false, and so does a numeric variable with no default.
    fun valueEqualsDefault(): Boolean {
        try {
            val numericDefault = defaultForCompare()

            return when {
                value == null -> true
                dataType == "STRING_VALUE" ||
                        dataType == "DATE_VALUE" -> numericDefault?.let {
                    // Uses a case-insensitive compareTo, so "abc" and "ABC" match; a null default
                    // gives false.
                    value?.compareTo(it, true) == 0
                } ?: false
                dataType == "NUMERIC_VALUE" && numericDefault != null -> value?.let {
                    // BigDecimal.compareTo ignores scale, so "1.0" matches "1" even though the
                    // strings differ.
                    BigDecimal(it).compareTo(BigDecimal(numericDefault)) == 0
                } ?: false
                else -> false
            }

        } catch (e: NumberFormatException) {
            // Text that cannot be parsed as a number, on either side, counts as not equal rather
            // than as an error.
            return false
        }
    }

    /**
     * The value to render with: the value itself when it differs from the
     * default, otherwise the page override, or the default when the variable
     * has been overridden.
     */
    val chartRenderOverrideValue: String? get() {
        // For example, value "7" with default "5" and no override returns "7". A null value counts
        // as equal to the default, so it falls through to the override branches below.
        return if (!valueEqualsDefault()) {
            value
        } else {
            return if (pageOverrideValue != null) {
                val ret = pageOverrideValue
                ret
            }
            else if (isOverridden) {
                val ret = defaultValue
                ret
            } else {
                null
            }
        }
    }

    // Only identifier, functionId, defaultValue, pageOverrideValue, value and chartJson take part.
    // Two variables that differ only in cardId, name or order are equal and collide in sets and
    // maps.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AnalyzerVariable

        if (identifier != other.identifier) return false
        if (functionId != other.functionId) return false
        if (defaultValue != other.defaultValue) return false
        if (pageOverrideValue != other.pageOverrideValue) return false
        if (value != other.value) return false
        if (chartJson != other.chartJson) return false

        return true
    }

    // Hashes the same six fields as equals, so equal objects get equal hashes.
    override fun hashCode(): Int {
        var result = identifier?.hashCode() ?: 0
        result = 31 * result + functionId.hashCode()
        result = 31 * result + (defaultValue?.hashCode() ?: 0)
        result = 31 * result + (pageOverrideValue?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (chartJson?.hashCode() ?: 0)
        return result
    }

    companion object {
        const val INPUT_TYPE_SLIDER = "slider_input"
        const val FORMAT_TYPE_PERCENT = "percent"
        const val FORMAT_TYPE_PERCENTAGE = "percentage"
        const val FORMAT_TYPE_CURRENCY = "currency"

        /**
         * The non-null assertion throws if the view has no functionId, and a null isOverridden
         * becomes false. pageOverrideValue is not read here, so it stays null on the copy.
         */
        fun copy(pcVariable: PageCardVariableView): AnalyzerVariable {
            return AnalyzerVariable(cardId = pcVariable.cardId(),
                pageId = pcVariable.pageId(),
                identifier = pcVariable.identifier(),
                name = pcVariable.name(),
                functionId = pcVariable.functionId()!!,
                dataType = pcVariable.dataType(),
                defaultValue = pcVariable.defaultValue(),
                value = pcVariable.value(),
                chartJson = pcVariable.chartJson(),
                lastModified = pcVariable.lastModified(),
                formatJson = pcVariable.formatJson(),
                uniqueId = pcVariable.uniqueId(),
                inputType = pcVariable.inputType(),
                isOverridden = pcVariable.isOverridden() ?: false,
                cardIdList = pcVariable.cardIdList(),
                variableOrder = pcVariable.variableOrder(),
                appId = pcVariable.appId())

        }

        /**
         * Writes the same fields that copy reads; pageOverrideValue is not written, so it does not
         * persist through this path.
         */
        fun getPageCardVariableContentValues(variable: AnalyzerVariable): ContentValues {
            return PageCardVariableViewRecord.contentValuesBuilder()
                .cardId(variable.cardId)
                .pageId(variable.pageId)
                .identifier(variable.identifier)
                .name(variable.name)
                .functionId(variable.functionId)
                .dataType(variable.dataType)
                .defaultValue(variable.defaultValue)
                .value(variable.value)
                .chartJson(variable.chartJson)
                .lastModified(variable.lastModified)
                .formatJson(variable.formatJson)
                .uniqueId(variable.uniqueId)
                .inputType(variable.inputType)
                .isOverridden(variable.isOverridden)
                .cardIdList(variable.cardIdList)
                .variableOrder(variable.variableOrder)
                .appId(variable.appId)
                .build()
        }

        /**
         * Rewrites every "default_value" string entry in the JSON text. The lazy .*? stops at the
         * first closing quote, and spaces around the colon are allowed. For example,
         * {"default_value" : "3"} with "5" becomes {"default_value":"5"}. The new value is
         * inserted as is, without JSON escaping.
         */
        @JvmStatic
        fun injectDefaultValue(chartJson: String, defaultValue: String?): String =
            if (defaultValue == null) {
                // A null default leaves the JSON untouched.
                chartJson
            } else {
                var json = chartJson
                // Any exception thrown during the replacement is swallowed, and the unmodified
                // JSON is returned.
                try {
                    json = Regex("\"default_value\"[ ]*:[ ]*\".*?\"")
                        .replace(json, "\"default_value\":\"$defaultValue\"")
                } catch (e: Exception) {
                }
                json
            }


        // Strips surrounding single quotes or a DATE('...') wrapper from a variable value
        fun unEscapeVariableValue(escapedString: String?): String? {

            return escapedString?.let {
                // trimStart and trimEnd remove every repeated quote, so "''a''" becomes "a", and a
                // lone "'" becomes the empty string.
                if (escapedString.startsWith('\'') && escapedString.endsWith('\'')) {
                    escapedString.trimStart('\'').trimEnd('\'')
                } else if (escapedString.startsWith("DATE('") && escapedString.endsWith("')")) {
                    // Skips the six-character prefix and the two-character suffix: "DATE('x')"
                    // gives begin 6 and substring(6, 7), which is "x".
                    val begin = "DATE('".length
                    escapedString.substring(begin, escapedString.length - 2)
                } else {
                    // Values without either wrapper are returned unchanged, and a null input
                    // returns null.
                    escapedString
                }
            }
        }
    }
}
