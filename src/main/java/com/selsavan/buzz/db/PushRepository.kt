/*
 * Gives callers notification storage without touching the DAO. Each method forwards its arguments
 * unchanged to Buzz3NotificationDao on the shared NotificationDatabase and returns its result. The
 * getNotifications overloads narrow by channel, by domain and user, or by all three, and the
 * delete methods use the same three scopes.
 */
package com.selsavan.buzz.db

import android.app.Application
import com.selsavan.buzz.db.entity.Buzz3Notification

class PushRepository(application: Application) {


    /**
     * Fetched once at construction from the shared singleton, so it refers to whichever instance
     * getDatabase returned at that moment.
     */
    var pushDatabase: NotificationDatabase = NotificationDatabase.getDatabase(application, "domo.caches.push.db")

    fun getNotifications(channelId: String, domain: String, userId: String): Array<Buzz3Notification> {
        return pushDatabase.notificationDao().getNotifications(channelId, domain, userId)
    }

    fun getNotifications(domain: String, userId: String): Array<Buzz3Notification> {
        return pushDatabase.notificationDao().getNotifications(domain, userId)
    }

    fun getNotifications(channelId: String): Array<Buzz3Notification> {
        return pushDatabase.notificationDao().getNotifications(channelId)
    }

    fun addNotification(notification: Buzz3Notification) {
        pushDatabase.notificationDao().insert(notification)
    }

    fun deleteNotification(channelId: String, domain: String, userId: String) {
        pushDatabase.notificationDao().deleteNotification(channelId, domain, userId)
    }

    fun deleteNotificationForChannel(channelId: String) {
        pushDatabase.notificationDao().deleteNotificationForChannel(channelId)
    }

    fun deleteNotificationForInstance(domain: String, userId: String) {
        pushDatabase.notificationDao().deleteNotificationForInstance(domain, userId)
    }

}
