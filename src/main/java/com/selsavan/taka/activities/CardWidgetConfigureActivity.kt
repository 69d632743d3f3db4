/*
 * Configures a card home-screen widget by reusing the search screen's result selection. onCreate
 * sets the result to canceled, so leaving without choosing a card cancels placement. Picking a
 * result reads the widget id from the launching intent. It saves the widget options (widget id,
 * card id, current account name and type) and asks CardWidgetProvider to configure the widget on
 * an IO coroutine. Meanwhile the activity returns RESULT_OK with the same widget id.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.room.entity.WidgetOptions
import com.selsavan.taka.data.room.repository.WidgetOptionsRepository
import com.selsavan.taka.widgets.CardWidgetProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The configuration screen for the [CardWidgetProvider] AppWidget.
 */
class CardWidgetConfigureActivity : GlobalSearchActivity() {
    /**
     * Stays INVALID_APPWIDGET_ID until a card is picked and the launching intent carries extras;
     * finishWithResult sends back whatever value it holds then.
     */
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        DomoApplication.getOverrideTask()
        super.onCreate(savedInstanceState)

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(Activity.RESULT_CANCELED)
    }


    /**
     * Returns true on every path. A null or empty id finishes without touching the result, so the
     * canceled result from onCreate stands. If the intent has no extras, nothing is saved and the
     * activity stays open.
     */
    override fun resultSelected(id: String?, title: String?, entityType: String?): Boolean {
        val cardId = id
        if (cardId == null || cardId.isEmpty()) {
            finish()
            return true
        }
        val extras = intent.extras
        if (extras != null) {
            appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )

            // The save and the widget update run on an IO thread while finishWithResult below runs
            // at once, so the activity can finish before the options are written.
            CoroutineScope(Dispatchers.IO).launch {
                val app = DomoApplication.get()
                WidgetOptionsRepository(app).setWidgetOptions(
                    WidgetOptions(appWidgetId, cardId,
                        DomoApplication.getApplicationComponent().authManager.account?.name,
                        DomoApplication.getApplicationComponent().authManager.account?.type))

                // Push widget update
                CardWidgetProvider.configure(
                    this@CardWidgetConfigureActivity,
                    appWidgetId
                )
            }

            finishWithResult()
        }

        return true
    }

    private fun finishWithResult() {
        // Make sure we pass back the original appWidgetId
        val resultValue = Intent()
        // The widget host expects the same id it passed in, under the same extra key.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(Activity.RESULT_OK, resultValue)
        finish()
    }
}
