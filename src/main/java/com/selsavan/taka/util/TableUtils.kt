package com.selsavan.taka.util

import java.util.Locale
import timber.log.Timber

object TableUtils {
  /**
   * Parse the different column type strings from default domo tables ui into the ones we support:
   * string, date, datetime and numeric.
   */
  @JvmStatic
  fun normalizeType(type: String?): String? {
    // Null or empty input is returned unchanged.
    if (type.isNullOrEmpty()) return type

    // Locale.US keeps lowercasing independent of the device locale. In Turkish, "INTEGER" would
    // otherwise get a dotless i and match nothing.
    val lower = type.lowercase(Locale.US)
    return when (lower) {
      "string", "text" -> "string"

      "date" -> "date"

      "datetime" -> "datetime"

      "numeric",
      "double",
      "long",
      "real",
      "boolean",
      "float",
      "decimal",
      "integer",
      ->
        "numeric"

      else -> {
        val message = "Unknown table column type! : $type"
        // Unknown types are logged and returned with their original casing.
        Timber.wtf(IllegalArgumentException(message), message)
        type
      }
    }
  }
}
