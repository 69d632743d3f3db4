/*
 * Tracks the active channel in BuzzPrefs and manages notification records through PushRepository
 * and the system NotificationManager. Cancelling first reads the stored records to build the tags
 * to cancel, so records must be cancelled before they are deleted, or nothing is left to cancel.
 * Every repository access constructs a new PushRepository from the application.
 */
package com.selsavan.buzz.viewmodels

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import com.selsavan.buzz.db.PushRepository
import com.selsavan.buzz.db.entity.Buzz3Notification
import com.selsavan.buzz.util.BuzzPrefs

class BuzzNotificationViewModel(application: Application) : AndroidViewModel(application) {

    companion object {

        /**
         * The factory's create method builds a new instance directly, bypassing any
         * ViewModelStore, so each call returns a separate object that is not retained.
         */
        @JvmStatic
        fun getInstance(application: Application): BuzzNotificationViewModel {
            return ViewModelProvider.AndroidViewModelFactory(application).create(BuzzNotificationViewModel::class.java)
        }
    }

    fun getActiveChannel(): String {
        return BuzzPrefs.activeChannel
    }

    /**
     * A null id is saved as an empty string and skips both the cancel and the delete.
     */
    fun setActiveChannel(channelId: String?) {
        BuzzPrefs.activeChannel = channelId ?: ""
        channelId?.let {
            // Cancel runs before delete because cancelNotifications looks up the stored records
            // that deleteNotifications removes.
            cancelNotifications(it)
            deleteNotifications(it)
        }
    }

    fun deleteNotifications(channelId: String?) {
        // Each of these methods quietly does nothing when any argument is null.
        channelId ?: return
        val repo = PushRepository(getApplication())
        repo.deleteNotificationForChannel(channelId)
    }

    fun deleteNotifications(channelId: String?, domain: String?, userId: String?) {
        channelId ?: return
        domain ?: return
        userId ?: return
        val repo = PushRepository(getApplication())
        repo.deleteNotification(channelId, domain, userId)
    }

    fun deleteNotificationsForInstance(domain: String?, userId: String?) {
        domain ?: return
        userId ?: return
        val repo = PushRepository(getApplication())
        repo.deleteNotificationForInstance(domain, userId)
    }

    fun cancelNotifications(channelId: String?) {
        channelId ?: return
        val notificationManagerCompat =
                getApplication<Application>().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = getNotifications(channelId)
        for (notification in notifications) {
            if (TextUtils.equals(notification.channelId, channelId)) {
                // Notification tag is "channelId/domain/userId"
                notificationManagerCompat.cancel("$channelId/${notification.domain}/${notification.userId}", 1)
            }
        }
    }

    fun cancelNotificationsForInstance(domain: String?, userId: String?) {
        domain ?: return
        userId ?: return
        val notificationManagerCompat =
                getApplication<Application>().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = getNotificationsForInstance(domain, userId)
        for (notification in notifications) {
            // The channel comes from each stored record, so every channel of the instance is
            // cancelled.
            notificationManagerCompat.cancel("${notification.channelId}/$domain/$userId", 1)
        }
    }

    private fun getNotifications(channelId: String): Array<Buzz3Notification> {
        return PushRepository(getApplication()).getNotifications(channelId)
    }

    fun getNotifications(channelId: String, domain: String, userId: String): Array<Buzz3Notification> {
        return PushRepository(getApplication()).getNotifications(channelId, domain, userId)
    }

    /**
     * This uses the repository's two-argument getNotifications overload, keyed by domain and user,
     * not the one-argument channel lookup.
     */
    private fun getNotificationsForInstance(domain: String, userId: String): Array<Buzz3Notification> {
        return PushRepository(getApplication()).getNotifications(domain, userId)
    }

    fun addNotification(notification: Buzz3Notification) {
        PushRepository(getApplication()).addNotification(notification)
    }
}
