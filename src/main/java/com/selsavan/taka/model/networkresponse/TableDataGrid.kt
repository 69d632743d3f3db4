/*
 * Turns a Gson-parsed grid of column headers and string rows into ContentValues for storing as a
 * dynamic table. getContentValues builds one metadata record first: the table name, the encoded
 * column names, the converted types, and the column formats as JSON. It then adds one record per
 * row, keyed by the same encoded names, so row cells and headers must line up by index.
 */
package com.selsavan.taka.model.networkresponse

import android.content.ContentValues
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.contracts.TableColumnRecord
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Data grid of column headers and row values.
 */
class TableDataGrid {

    @SerializedName("headers")
    internal var columnHeaders: ArrayList<TableHeader>? = null

    /**
     * Each inner array is one row, and cell i belongs to columnHeaders[i].
     */
    @SerializedName("data")
    var data: ArrayList<Array<String>>? = null
        internal set

    //Generate a list of column names.
    val columns: Array<String>
        get() {
            val headers = columnHeaders ?: ArrayList()
            val list = ArrayList<String>()
            for (header in headers) {
                val name = header.name
                // Headers with a null name are skipped, so this array can be shorter than
                // numColumns and its indices can drift from columnHeaders.
                if (name != null) {
                    list.add(name)
                }
            }
            return list.toTypedArray<String>()
        }

    /**
     * Both counts require their list to be set, because !! throws when it is null.
     */
    val numColumns: Int?
        get() = columnHeaders!!.size

    val numRows: Int?
        get() = data!!.size

    fun getContentValues(uniqueCardId: String): Array<ContentValues>? {
        val contentValuesList = ArrayList<ContentValues>()
        val columnHeaders = this.columnHeaders
        // Without headers no column layout can be built, so null is returned rather than an empty
        // array.
        if (columnHeaders == null || columnHeaders.size == 0) {
            return null
        }

        // Limit number of rows saved
        var rowList: List<Array<String>>? = data
        // Only the first MAX_DATA_SAVE_SIZE rows are kept; for example, 12,500 rows become a
        // 10,000-row sublist view of the same list.
        if (rowList != null && rowList.size > MAX_DATA_SAVE_SIZE) {
            rowList = rowList.subList(0, MAX_DATA_SAVE_SIZE)
        }


        val cvMetadata = ContentValues()
        cvMetadata.put("tableName", uniqueCardId)
        val columnNames = StringBuilder()
        val columnTypes = StringBuilder()

        val columnsFormats = ArrayList<TableColumnRecord.Adapter>()

        val headersLength = columnHeaders.size
        for (i in 0 until headersLength) {
            val header = columnHeaders[i]
            columnNames.append(DynamicTable.encodeColumnName(header.name, i))
            val type = TableDataResponse.convertType(header.dataType)
            columnTypes.append(type)
            // Separators go only between entries, so three headers give three entries joined by
            // two commas, with no trailing comma.
            if (i + 1 < headersLength) {
                columnTypes.append(",")
                columnNames.append(",")
            }

            val tableColumnRecordAdapter = TableColumnRecord.Adapter()
            tableColumnRecordAdapter.setName(header.name)
            tableColumnRecordAdapter.setDisplayName(header.name)
            tableColumnRecordAdapter.setValue(header.value)
            tableColumnRecordAdapter.setType(type)
            columnsFormats.add(tableColumnRecordAdapter)
        }


        cvMetadata.put("columnNames", columnNames.toString())
        cvMetadata.put("columnTypes", columnTypes.toString())

        val gson = DomoApplication.getDefaultGson()
        val columnsFormatsJson = gson.toJson(columnsFormats)
        cvMetadata.put("columnFormats", columnsFormatsJson)
        // The metadata record is always added first, so row records start at index 1 of the
        // result.
        contentValuesList.add(cvMetadata)

        if (rowList != null) {
            for (rowData in rowList) {
                val cvRows = ContentValues()
                val columnsLength = rowData.size
                // This loops over the row's own length, so a row must not have more cells than
                // there are headers, while shorter rows leave later columns unset.
                for (i in 0 until columnsLength) {
                    val uniqueColumnName = DynamicTable.encodeColumnName(columnHeaders[i].name, i)
                    cvRows.put(uniqueColumnName, rowData[i])
                }
                contentValuesList.add(cvRows)
            }
        }

        return contentValuesList.toTypedArray<ContentValues>()
    }

    companion object {
        private const val MAX_DATA_SAVE_SIZE = 10000
    }
}
