/*
 * Registers the app's notification channels and posts a notification when a data source finishes
 * updating. The two channel methods build near-identical high-importance channels with lights, a
 * badge and private lock-screen visibility, differing in id and name.
 * sendDataSourceUpdatedNotification creates its channel again before every post, then builds a
 * notification whose tap opens the home activity at that data source's details screen. The data
 * source id's hash serves as both the PendingIntent request code and the notification id.
 */
package com.selsavan.taka.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.fragments.DataSourceDetailsFragment
import com.selsavan.taka.model.contracts.DataSource
import com.squareup.phrase.Phrase

object NotificationUtils {

    @JvmStatic
    fun createNotificationChannels() {

        val context = DomoApplication.get()

        // Android keeps a channel's importance and lights once it is created, so later changes to
        // these settings reach only fresh installs; calling this again can update only the name.
        val channel = NotificationChannel(
            "com.selsavan.android.NOTIFICATIONS",
            "Domo",
            NotificationManager.IMPORTANCE_HIGH
        )

        channel.enableLights(true)
        channel.lightColor = context.getColor(R.color.domo_blue)
        channel.setShowBadge(true)
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

        // A null manager is skipped, so no channel is created in that case.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        manager?.createNotificationChannel(channel)
    }

    @JvmStatic
    fun createDataSourceUpdatedNotification() {
        val context = DomoApplication.get()

        // The channel's visible name comes from a string resource, while its id must match the one
        // passed to NotificationCompat.Builder below.
        val channel = NotificationChannel(
            "com.selsavan.android.DATASOURCE_UPDATED",
            context.getString(R.string.dataset_updated_event),
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableLights(true)
        channel.lightColor = context.getColor(R.color.domo_blue)
        channel.setShowBadge(true)
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        manager?.createNotificationChannel(channel)
    }

    /**
     * Nothing is posted when dataSourceId is null or ModelUtils.getDataSource finds no matching
     * data source.
     */
    fun sendDataSourceUpdatedNotification(dataSourceId: String?, success: Boolean?) {

        dataSourceId?.let {
            val dataSource: DataSource? = ModelUtils.getDataSource(it)

            dataSource?.let {
                val manager =
                    DomoApplication.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                val context = DomoApplication.get()

                // Creating the channel before each post means the notification always has a
                // channel to go to, even if createDataSourceUpdatedNotification was never called
                // at startup.
                createDataSourceUpdatedNotification()

                // Using the id's hash as the request code gives each data source its own
                // PendingIntent, and FLAG_UPDATE_CURRENT refreshes that intent's extras when the
                // same data source posts again.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    dataSourceId.hashCode(), // requestCode
                    HomeActivity.newIntent(
                        context,
                        destinationId = R.id.datasourceDetailsAction,
                        destinationArgs = DataSourceDetailsFragment.getBundle(dataSourceId)
                    ), // intent
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val builder =
                    NotificationCompat.Builder(context, "com.selsavan.android.DATASOURCE_UPDATED")
                builder
                    .setSmallIcon(R.drawable.ic_domo_logo_24dp)
                    .setVibrate(null)
                    .setContentIntent(pendingIntent)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setAutoCancel(true)

                // A null success counts as success; only false skips the title and takes the error
                // text below.
                if (success != false) {
                    builder.setContentTitle(
                        Phrase.from(context.getString(R.string.dataset_updated_success))
                            .putOptional("title", it.name())
                            .format()
                            .toString()
                    )
                }

                if (success != false) {
                    builder.setContentText(
                        Phrase.from(context.getString(R.string.dataset_update_successful))
                            .putOptional("title", it.name())
                            .format()
                            .toString()
                    )
                } else {
                    builder.setContentText(
                        Phrase.from(context.getString(R.string.dataset_updated_error))
                            .putOptional("title", it.name())
                            .format()
                            .toString()
                    )
                }

                val notification = builder.build()
                // The same hash is the notification id, so a second update for the same data
                // source replaces its earlier notification instead of adding another.
                manager.notify(dataSourceId.hashCode(), notification)
            }
        }
    }
}
