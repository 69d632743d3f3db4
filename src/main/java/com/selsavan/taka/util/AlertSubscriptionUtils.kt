/*
 * Reads alert subscriptions through the content resolver and classifies their type strings. Each
 * type check compares the string with the name of an AlertSubscriptionType constant. A list built
 * by loadSubscriptions or getSubscriptionsUnique can be narrowed with getUserSubscriptions. Each
 * query method returns a new, possibly empty list rather than null when its id or user is missing
 * or the cursor is null.
 */
package com.selsavan.taka.util

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.fragments.AlertSubscriptionType
import com.selsavan.taka.model.contracts.AlertSubscription
import com.selsavan.taka.model.contracts.AlertSubscriptionRecord
import com.selsavan.taka.model.contracts.AlertUniqueSubscriptionsView

class AlertSubscriptionUtils {
    companion object {
        @JvmStatic
        fun subscriptionIsWeeklyType(subscriptionType: String): Boolean {
            // The comparison is exact and case-sensitive, so a lower-case "weekly" does not match.
            return subscriptionType == AlertSubscriptionType.WEEKLY.name
        }

        @JvmStatic
        fun subscriptionIsDailyType(subscriptionType: String): Boolean {
            return subscriptionType == AlertSubscriptionType.DAILY.name
        }

        @JvmStatic
        fun subscriptionIsUserType(subscriptionType: String): Boolean {
            return subscriptionType == AlertSubscriptionType.USER.name
        }

        @JvmStatic
        fun subscriptionIsGroupType(subscriptionType: String): Boolean {
            return subscriptionType == AlertSubscriptionType.GROUP.name
        }

        @JvmStatic
        fun subscriptionIsBuzzType(subscriptionType: String): Boolean {
            return subscriptionType == AlertSubscriptionType.BUZZ.name
        }

        @JvmStatic
        fun getCalendarSubscriptionTypesForCurrentUser(alertId: String): ArrayList<String> {
            val subscribedCalendarTypes = ArrayList<String>()
            // With no current user, the empty list is returned before any query runs.
            val currentUserId = DomoApplication.getCurrentUser()?.id ?: return subscribedCalendarTypes
            // Selects only the type column, for rows of this alert and user whose type is DAILY or
            // WEEKLY. The result therefore holds only those names, one per matching row.
            val subscribedTypesCursor = DomoApplication.get().contentResolver.query(
                    AlertSubscription.CONTENT_URI,
                    arrayOf("subscriptionType"),
                    "alertId =? AND " +
                            "subscriberId =? AND (" + "subscriptionType" +
                            " =? OR " + "subscriptionType" + "=?) ",
                    arrayOf(alertId, currentUserId, AlertSubscriptionType.DAILY.name, AlertSubscriptionType.WEEKLY.name),
                    null)
            subscribedTypesCursor?.use {
                // moveToFirst() returns false on an empty result, which leaves the list empty.
                // use() closes the cursor in either case.
                if (subscribedTypesCursor.moveToFirst()) {
                    do {
                        subscribedCalendarTypes.add(subscribedTypesCursor.getString(0))
                    } while (subscribedTypesCursor.moveToNext())
                }
            }
            return subscribedCalendarTypes
        }

        fun getUserSubscriptions(subscriptions: List<AlertSubscriptionRecord.Adapter>?): List<AlertSubscriptionRecord.Adapter> {
            val currentUserSubscriptions = ArrayList<AlertSubscriptionRecord.Adapter>()
            subscriptions?.let {
	            for (subscription in subscriptions) {
	                // The current user is looked up again for each record. With nobody logged in,
	                // only records whose subscriberId() is null are kept.
	                if (subscription.subscriberId() == DomoApplication.getCurrentUser()?.id) {
	                    currentUserSubscriptions.add(subscription)
	                }
	            }
            }
            return currentUserSubscriptions
        }

        fun loadSubscriptions(alertId: String?): List<AlertSubscriptionRecord.Adapter> {
            val subscriptions = ArrayList<AlertSubscriptionRecord.Adapter>()
	        if (alertId != null) {
		        // A null projection fetches every column of the matching rows, and buildFromCursor
		        // turns each row into one record.
		        val subscriptionCursor = DomoApplication.get().contentResolver.query(AlertSubscription.CONTENT_URI, null, "alertId =?", arrayOf(alertId), null)
		        subscriptionCursor?.use {
			        if (subscriptionCursor.moveToFirst()) {
				        do {
					        subscriptions.add(AlertSubscriptionRecord.buildFromCursor(subscriptionCursor) as AlertSubscriptionRecord.Adapter)
				        } while (subscriptionCursor.moveToNext())
			        }
		        }
	        }
            return subscriptions
        }

        /**
         * Like [loadSubscriptions], but reads the unique-subscriptions view, groups the rows by
         * subscriber ID and leaves out Buzz subscriptions.
         */
	    fun getSubscriptionsUnique(alertId: String?): List<AlertSubscriptionRecord.Adapter> {
            val subscriptions = ArrayList<AlertSubscriptionRecord.Adapter>()
            if (alertId != null) {
	            // The GROUP BY is appended to the selection text, so this alert's rows collapse to
	            // one per subscriber. For example, a user with both DAILY and WEEKLY rows appears
	            // once.
	            val uniqueSubCursor = DomoApplication.get().contentResolver.query(
                        AlertUniqueSubscriptionsView.CONTENT_URI, null,
                        "alertId =? AND  " + "subscriptionType" + " NOT IN ('" +
	                        AlertSubscriptionType.BUZZ.getName() + "') GROUP BY " + "subscriberId",
                        arrayOf(alertId), null)
	            uniqueSubCursor?.use {
		            if (uniqueSubCursor.moveToFirst()) {
                        do {
                            subscriptions.add(AlertSubscriptionRecord.buildFromCursor(uniqueSubCursor) as AlertSubscriptionRecord.Adapter)
                        } while (uniqueSubCursor.moveToNext())
                    }
                }
            }
            return subscriptions
        }
    }
}
