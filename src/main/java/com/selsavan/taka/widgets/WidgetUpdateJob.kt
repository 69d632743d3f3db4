package com.selsavan.taka.widgets

import android.app.job.JobParameters
import android.app.job.JobService

/**
 * The job CardWidgetProvider schedules when it has no network: once a network is connected, every
 * card widget is updated.
 */
class WidgetUpdateJob : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        CardWidgetProvider.updateAllWidgets(applicationContext)
        // The update runs on its own; nothing is left for this job to finish.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = false
}
