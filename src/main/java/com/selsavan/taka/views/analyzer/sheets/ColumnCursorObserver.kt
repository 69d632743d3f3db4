/*
 * Waits for one content change, then reloads the column cursor for the stored search query and
 * passes it to the callback. Either onChange overload does the same reload.
 */
package com.selsavan.taka.views.analyzer.sheets

import android.content.ContentResolver
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import com.selsavan.domoutils.Action1
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet.ColumnFieldController

class ColumnCursorObserver(
    private val columnLoadedCallback: Action1<Cursor?>,
    private val controller: ColumnFieldController,
    private val searchQuery: String,
    private val contentResolver: ContentResolver,
    handler: Handler?
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        this.onChange(selfChange, null)
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        columnLoadedCallback.run(controller.getColumnsCursor(searchQuery, contentResolver))
        // The observer removes itself after its first notification, so each registration yields at
        // most one reload.
        contentResolver.unregisterContentObserver(this)
    }
}
