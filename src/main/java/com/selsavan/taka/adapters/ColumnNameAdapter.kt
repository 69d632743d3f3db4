/*
 * Shows a data source's table columns in a RecyclerView, with a heading row placed before the
 * first column of each type. ColumnTypeGrouper fills two parallel lists of heading positions and
 * heading texts from the cursor, at construction and on every cursor swap. Every position lookup
 * then goes through those lists to tell headings from columns and to turn a list position into a
 * cursor row. Column rows show a label, a type icon and an example text. A tap builds a fresh
 * ColumnFilter for that column and hands it, with the normalized type, to the registered callback.
 */
package com.selsavan.taka.adapters

import android.database.Cursor
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.map.AppHelpers
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.contracts.TableColumn
import com.selsavan.taka.model.contracts.TableColumnRecord
import com.selsavan.taka.util.TableUtils
import java.util.UUID

class ColumnNameAdapter(
    cursor: Cursor?,
    private val dataSourceId: String
) : CursorRecyclerViewAdapter<ColumnNameAdapter.ColumnNameViewHolder>(cursor) {

    /**
     * Parallel lists: entry i of sectionNames is the string resource for the heading whose adapter
     * position is entry i of sectionIndices. The positions are ascending and already count the
     * headings before them.
     */
    private val sectionNames = ArrayList<Int>()
    private val sectionIndices = ArrayList<Int>()

    private var onDrillFilterSelectedCallback: OnDrillFilterSelectedCallback? = null

    /**
     * Headings are computed from the first cursor here, so item counts and view types are right
     * before any swap.
     */
    init {
        ColumnTypeGrouper.updateSections(cursor, sectionNames, sectionIndices)
    }

    /**
     * Both view types share one holder class; in a heading layout without the icon or example
     * views, those fields stay null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColumnNameViewHolder {
        return if (viewType == VIEW_TYPE_HEADING) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.column_name_header_row, parent, false)
            ColumnNameViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.column_name_row, parent, false)
            ColumnNameViewHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder: ColumnNameViewHolder, cursor: Cursor) {
        val tableColumn = TableColumnRecord.buildFromCursor(cursor)
        viewHolder.bind(tableColumn)
    }

    /**
     * A heading gets its text here, then bind(null) clears the holder's column so a tap on a
     * recycled heading selects nothing. A column row passes the cursor index with the earlier
     * headings removed: with headings at 0 and 3, adapter position 4 reads cursor row 2. Nothing
     * is bound while the base reports the data invalid.
     */
    override fun onBindViewHolder(viewHolder: ColumnNameViewHolder, position: Int) {
        val cursorIndex = ColumnTypeGrouper.getCursorPosition(position, sectionIndices)
        if (cursorIndex == ColumnTypeGrouper.HEADER_POSITION) {
            val textResId = ColumnTypeGrouper.getSectionResourceId(position, sectionIndices, sectionNames)
            if (textResId != -1) {
                viewHolder.label?.setText(textResId)
                viewHolder.bind(null)
            }
        } else if (isDataValid) {
            super.onBindViewHolder(viewHolder, cursorIndex)
        }
    }

    /**
     * Returns null for headings, otherwise the base item at the translated cursor index.
     */
    override fun getItem(position: Int): Cursor? {
        val cursorIndex = ColumnTypeGrouper.getCursorPosition(position, sectionIndices)
        return if (cursorIndex == ColumnTypeGrouper.HEADER_POSITION) null else super.getItem(cursorIndex)
    }

    /**
     * Each heading adds one row, so four columns under three headings give seven items.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + sectionIndices.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (ColumnTypeGrouper.getCursorPosition(position, sectionIndices) == ColumnTypeGrouper.HEADER_POSITION)
            VIEW_TYPE_HEADING
        else
            VIEW_TYPE_COLUMN
    }

    /**
     * Passing null removes the callback, and taps are then ignored.
     */
    fun setOnDrillFilterSelectedCallback(mOnDrillFilterSelectedCallback: OnDrillFilterSelectedCallback?) {
        onDrillFilterSelectedCallback = mOnDrillFilterSelectedCallback
    }

    /**
     * Sections are rebuilt from the new cursor after the base swap, and cleared when it is null or
     * empty; the cursor returned by the base swap is passed back.
     */
    override fun swapCursor(newCursor: Cursor?): Cursor? {
        val cursor = super.swapCursor(newCursor)
        ColumnTypeGrouper.updateSections(newCursor, sectionNames, sectionIndices)
        return cursor
    }

    interface OnDrillFilterSelectedCallback {
        fun selected(filter: ColumnFilter?, type: String?)
    }

    companion object {
        private const val VIEW_TYPE_HEADING = 0
        private const val VIEW_TYPE_COLUMN = 1
    }

    inner class ColumnNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null for heading rows and before the first bind; columnSelected relies on this to ignore
         * taps.
         */
        private var column: TableColumn? = null

        var icon: ImageView? = itemView.findViewById(R.id.row_image)
        var exampleText: TextView? = itemView.findViewById(R.id.row_example_text)
        var label: TextView? = itemView.findViewById(R.id.row_text)

        /**
         * Built anew on each read, so every selection gets its own random unique id and a
         * timestamp in whole seconds since the epoch, truncated to Int.
         */
        private val drillFilter: ColumnFilter
            get() {
                val builder = ColumnDataFilterRecord.Adapter.Builder(0)
                return ColumnFilter(
                    builder.column(column?.name())
                        .columnDisplayName(column?.displayName())
                        .name(column?.alias())
                        .dataSourceId(dataSourceId)
                        .uniqueId(UUID.randomUUID().toString())
                        .lastModified((System.currentTimeMillis() / 1000).toInt())
                        .build()
                )
            }

        init {
            itemView.onClick { columnSelected() }
        }

        fun bind(column: TableColumn?) {
            this.column = column
            if (column == null) {
                return
            }

            val name = column.alias()
            val displayName = column.displayName()
            val `val` = column.name()

            // The label falls back from alias to display name to the raw column name, skipping
            // null or empty values.
            var label = name
            if (TextUtils.isEmpty(name)) {
                label = if (TextUtils.isEmpty(displayName)) `val` else displayName
            }

            this.label?.text = label

            // Layouts without the icon or example views show only the label.
            if (icon == null || exampleText == null) {
                return
            }

            if (itemView.context == null) {
                return
            }

            // The type is lowercased with the resources' default locale before normalizing. Date
            // and datetime share the calendar icon, and any type other than those and string,
            // numeric included, gets the number icon.
            val type = column.type().lowercase(itemView.resources.defaultLocale)
            when (TableUtils.normalizeType(type)) {
                "date", "datetime" -> {
                    icon?.let {
                        AppHelpers.setDrawableFromResource(
                            itemView,
                            R.drawable.ic_phosphor_calendarblank,
                            it
                        )
                    }

                    exampleText?.setText(R.string.column_example_date)
                }

                "string" -> {
                    icon?.let {
                        AppHelpers.setDrawableFromResource(
                            itemView,
                            R.drawable.ic_phosphor_datatypestringa,
                            it
                        )
                    }

                    exampleText?.setText(R.string.column_example_string)
                }

                else -> {
                    icon?.let {
                        AppHelpers.setDrawableFromResource(
                            itemView,
                            R.drawable.ic_phosphor_datatypenumber,
                            it
                        )
                    }

                    exampleText?.setText(R.string.column_example_numeric)
                }
            }
        }

        fun columnSelected() {
            // Heading rows and unbound holders have no column, so the tap does nothing; the same
            // holds when no callback is registered.
            val column = column
            if (column == null) {
                return
            }

            // Unlike bind, this normalizes the raw type without lowercasing it first.
            val columnType = TableUtils.normalizeType(column.type())
            val callback = onDrillFilterSelectedCallback ?: return

            val filter = drillFilter
            callback.selected(filter, columnType)
        }
    }
}
