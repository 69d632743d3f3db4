/*
 * Gson fills a "tables" array whose entries each hold a "columns" array, and only the first
 * table's columns are exposed. The companion maps schema type names, ignoring case, to one of four
 * lowercase column types.
 */
package com.selsavan.taka.model.networkresponse

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

class SchemaTableHeaderResponse
{
  @SerializedName("tables")
  internal var mTables: Array<TableHeaderColumns>? = null

  val columns: Array<TableHeader>?
    get()
    {
      // Missing or empty tables give null rather than an empty array, and every table after the
      // first is ignored.
      if (mTables != null && mTables!!.isNotEmpty())
      {
        return mTables!![0].columns
      }
      return null
    }

  internal inner class TableHeaderColumns
  {
    @SerializedName("columns")
    var columns: Array<TableHeader>? = null
  }

  companion object
  {
    const val TYPE_STRING = "STRING"
    const val TYPE_DECIMAL = "DECIMAL"
    const val TYPE_LONG = "LONG"
    const val TYPE_DOUBLE = "DOUBLE"
    const val TYPE_DATE = "DATE"
    const val TYPE_DATETIME = "DATETIME"

    // Maps a schema column type to a table column type; unknown types are treated as strings
    @JvmStatic
    fun tableColumnTypeFromSchemaType(schemaType: String): String
    {
      // Uppercasing first lets mixed case match, so "Numeric" becomes NUMERIC and returns
      // "numeric".
      when (schemaType.uppercase())
      {
        TYPE_STRING -> return "string"
        TYPE_DECIMAL, TYPE_LONG, TYPE_DOUBLE, "numeric".uppercase() -> return "numeric"
        TYPE_DATE, "date".uppercase() -> return "date"
        TYPE_DATETIME, "datetime".uppercase() -> return "datetime"
      }

      return "string"
    }
  }
}
