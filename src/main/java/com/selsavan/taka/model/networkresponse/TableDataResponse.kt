/*
 * Turns a table response deserialized by Gson into SQLite-ready ContentValues for one card. The
 * nested data classes mirror the JSON payload. convertType maps the payload's column type names to
 * SQLite type names. getContentValues produces one layout entry followed by one entry per data
 * row. Column names and types are joined in the same column order that the row entries use for
 * their keys, so the two must stay aligned.
 */
package com.selsavan.taka.model.networkresponse

import android.content.ContentValues

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.contracts.TableColumnRecord
import com.selsavan.taka.model.sumotable.TableStyle
import com.google.gson.annotations.SerializedName

import java.util.Locale

import timber.log.Timber

/**
 * Only columns, tableData and cellStylesJson feed getContentValues. cellStylesJson is copied into
 * the layout entry unchanged.
 */
data class TableDataResponse(
    @SerializedName("columns")
    var columns: Array<TableColumnRecord.Adapter>?=null,
    @SerializedName("data")
    var tableData: TableData?=null,
    @SerializedName("dataType")
    var dataType: String?=null,
    @SerializedName("summary")
    var summaryNumber: SummaryNumber?=null,
    @SerializedName("subTotalRows")
    var subtotalRows: SubtotalRows?=null,
    @SerializedName("totalRow")
    var totalRow: TotalRow?=null,
    var totalRowIndices: ArrayList<Int> = ArrayList(),
    var cellStylesJson: String?=null

) {
    data class TotalRow(
        @SerializedName("style")
        var style: TableStyle?=null,
        @SerializedName("cells")
        var cells: List<TableCell>?=null,
    )

    data class SubtotalRows(
        @SerializedName("groupingColumn")
        var groupingColumn: String?=null,
        @SerializedName("style")
        var style: TableStyle?=null,
        @SerializedName("rows")
        var rows: List<SubtotalRow>?=null
    )

    data class SubtotalRow(
        @SerializedName("groupingValue")
        var groupingValue: String?=null,
        @SerializedName("cells")
        var cells: List<TableCell>?=null,

    )
    data class TableCell(
        @SerializedName("displayName")
        var displayName: String?=null,
        @SerializedName("style")
        var style: TableStyle?=null
    )
    data class SummaryNumber(
        @SerializedName("label")
        var label: String?=null,
        @SerializedName("value")
        var value: String?=null,
    )

    companion object{
         const val SUMMARY = "summary"
        const val CELL_STYLES = "cellStyles"
        /**
         * Caps how many rows are saved, so a 12000-row response keeps only its first 10000 rows.
         */
        private const val MAX_DATA_SAVE_SIZE = 10000
        /**
         * The match ignores case by lowercasing with Locale.ROOT, so "Decimal" gives "REAL" and
         * "Boolean" gives "INTEGER". It never throws: null, empty or unrecognised types are logged
         * with Timber.wtf and fall back to "TEXT".
         */
        fun convertType(type:String?):String{
            when(type?.lowercase(Locale.ROOT)){
                "string"->{
                    return "TEXT"
                }
                "integer"->{
                    return "INTEGER"
                }
                "decimal"->{
                    return "REAL"
                }
                "boolean"->{
                    return "INTEGER"
                }
                "datetime"->{
                    return "TEXT"
                }
                "date"->{
                    return "TEXT"
                }
                "text"->{
                    return "TEXT"
                }
                "long"->{
                    return "INTEGER"
                }
                "float"->{
                    return "REAL"
                }
                "numeric"->{
                    return "REAL"
                }
                "double"->{
                    return "REAL"
                }
                "real"->{
                    return "REAL"
                }
                else->{
                    // Both branches return the same fallback and differ only in the logged
                    // message.
                    if (type.isNullOrEmpty()){

                        val exception = IllegalArgumentException("null column type! : $type")
                        Timber.wtf(exception,exception.message)
                    }
                    else{
                        val exception = IllegalArgumentException("Unknown table column type! : $type")
                        Timber.wtf(exception,exception.message)
                    }
                    return "TEXT"

                }
            }

        }

    }

    /**
     * Returns null when there are no columns. Otherwise the array always holds at least the layout
     * entry, even when there are no rows.
     */
    fun getContentValues(uniqueCardId: String?): Array<ContentValues>? {
        val contentValuesList = arrayListOf<ContentValues>()
       if (columns.isNullOrEmpty()) return null

        // Missing rows are treated as an empty list, so a response without data still yields the
        // layout entry.
        var data: MutableList<Array<String>>? = if (tableData?.rows==null) ArrayList() else tableData?.rows
        if (data!!.size>MAX_DATA_SAVE_SIZE){
            // subList returns a view of the first MAX_DATA_SAVE_SIZE rows rather than a trimmed
            // copy.
            data =  data.subList(0, MAX_DATA_SAVE_SIZE)
        }
        val sbColumns: StringBuilder = StringBuilder()
        val sbTypes: StringBuilder = StringBuilder()

        columns?.size.let {
            columns?.forEachIndexed { index, column->
                sbColumns.append(DynamicTable.encodeColumnName(column.name(), index))
                sbTypes.append(convertType(column.type()))
                // A comma follows every entry except the last. With three columns, indices 0 and 1
                // get commas, giving "a,b,c" and, for example, "TEXT,INTEGER,REAL".
                if (index<it!!.minus(1)){
                    sbColumns.append(",")
                    sbTypes.append(",")
                }
            }
        }

        // First entry describes the table layout, the rest hold one row each
        ContentValues().also {
            it.put("tableName", uniqueCardId)
            it.put("columnNames", sbColumns.toString())
            it.put("columnTypes", sbTypes.toString())
            it.put("columnFormats", DomoApplication.getDefaultGson().toJson(columns))
            it.put(CELL_STYLES, cellStylesJson)
        }.apply { contentValuesList.add(this) }

        val dataSize = data?.size ?: 0
        for (dataIndex in 0 until dataSize) {
             // Cell i of a row is stored under the key built from column i and index i, matching
             // the names written into columnNames.
             ContentValues().also { it:ContentValues->
                data?.get(dataIndex)!!.forEachIndexed{ subDataIndex, subData->
                    it.put(DynamicTable.encodeColumnName(columns!![subDataIndex].name(), subDataIndex),  subData)
                }
            }.apply { contentValuesList.add(this) }
        }
        return getContentValues(contentValuesList)
    }

    /**
     * Copies the collected entries into an array, keeping the layout entry first and then the rows
     * in order.
     */
    private fun getContentValues(contentValuesList: ArrayList<ContentValues>): Array<ContentValues> {
        return contentValuesList.toArray(arrayOf())
    }
}
