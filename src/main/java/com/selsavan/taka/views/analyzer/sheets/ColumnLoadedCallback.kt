/*
 * Receives a loaded column cursor and shows it in the sheet's column list. The first load creates
 * a ColumnNameAdapter wired to ColumnFilterSelectedCallback. Later loads pass the new cursor to
 * the existing adapter through changeCursor, so the selection callback is set only once.
 */
package com.selsavan.taka.views.analyzer.sheets

import android.database.Cursor
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.taka.adapters.ColumnNameAdapter
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet.ColumnFieldController

class ColumnLoadedCallback(private val controller: ColumnFieldController, private val sheet: AnalyzerNewEditFilterSheet) :
    Action1<Cursor?> {
    override fun run(data: Cursor?) {
        val activity = controller.itemView.activityOrNull()
        // The cursor is only shown while the hosting activity is still alive.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            controller.loadingImageView.hide()
            val existingAdapter = controller.columnNamesRecycler.adapter as ColumnNameAdapter?
            if (existingAdapter != null) {
                existingAdapter.changeCursor(data)
            } else {
                val adapter = ColumnNameAdapter(data, sheet.getJoinedDataSourceId(false))
                adapter.setOnDrillFilterSelectedCallback(ColumnFilterSelectedCallback(sheet))
                controller.columnNamesRecycler.adapter = adapter
            }
        } else {
            // With the activity gone or finishing, no adapter receives the cursor, so it is closed
            // here.
            data?.close()
        }
    }
}
