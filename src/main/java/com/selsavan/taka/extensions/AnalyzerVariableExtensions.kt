/*
 * Turns an AnalyzerVariable's raw string into display text on Android N and later. It picks the
 * first non-null raw value, then chooses a formatter by dataType and an optional JSON format spec,
 * falling back to the raw string.
 */
@file:JvmName("AnalyzerVariableExtensions")

package com.selsavan.taka.extensions

import android.icu.text.NumberFormat
import android.os.Build

import androidx.annotation.RequiresApi

import com.selsavan.domoutils.NumberFormatUtils
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.util.DateFormatUtils
import com.google.gson.Gson

import java.math.BigDecimal

import timber.log.Timber

/**
 * Gets the human readable String value of this AnalyzerVariable, formatted
 * according to this variable's original format (Currency, Percent, etc.)
 */
@RequiresApi(Build.VERSION_CODES.N)
fun AnalyzerVariable?.getFormattedVariableValue(): String? {
  if (this == null) return null
  // Priority is value, then pageOverrideValue, then defaultValue; with value null and override
  // "0.5", "0.5" is used.
  val unformattedValue = value ?: pageOverrideValue ?: defaultValue
  if (unformattedValue == null) return null

  try {
    if ("NUMERIC_VALUE" == dataType) {
      if (!formatJson.isNullOrEmpty()) {
        val variableFormat =
          Gson().fromJson(
            formatJson,
            AnalyzerVariable.VariableFormat::class.java
          )

        // Percent formatting applies only when percentMultiplied is true; otherwise a percent type
        // falls through to plain number formatting. E.g. "0.256" gives "25.6%" in an English
        // locale.
        if (("percent" == variableFormat.type || "percentage" == variableFormat.type) &&
          variableFormat.percentMultiplied == true
        ) {
          val percentFormat = NumberFormat.getPercentInstance()
          percentFormat.maximumFractionDigits = 2

          return percentFormat.format(BigDecimal(unformattedValue))
        } else if ("currency" == variableFormat.type) {
          // Always formats as USD, whatever the device locale.
          return NumberFormatUtils.getFormattedCurrency(unformattedValue, "USD")
        }
      }

      // Also reached when formatJson is empty or its type matches neither branch.
      return NumberFormat.getInstance().format(BigDecimal(unformattedValue))
    } else if ("DATE_VALUE" == dataType) {
      return DateFormatUtils.formatDateForLocale(
        unformattedValue,
        "date",
        DomoApplication.get().resources.defaultLocale
      )
    }
  } catch (e: Exception) {
    // Malformed JSON or a non-numeric BigDecimal input lands here and is only logged.
    Timber.e(e, "error formatting number: $unformattedValue")
  }

  // Reached after a caught error or an unhandled dataType, returning the raw string unchanged.
  return unformattedValue
}
