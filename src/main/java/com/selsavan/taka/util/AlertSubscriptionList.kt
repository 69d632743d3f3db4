/*
 * Narrows an alert's subscription records to those the current user should see, and records
 * whether any matched. User, daily and weekly entries are kept only when their subscriber id
 * equals the current user's id. Group entries are kept only when subscribesCurrentUser() is true.
 * Records with a null type, or with any other type, are dropped.
 */
package com.selsavan.taka.util

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.AlertSubscriptionRecord

class AlertSubscriptionList(subscriptionList: List<AlertSubscriptionRecord.Adapter>) {
    val subscriptions: MutableList<AlertSubscriptionRecord.Adapter>
    var userIsSubscribed = false
        private set

    init {
        subscriptions = ArrayList()
        val currentUser = DomoApplication.getCurrentUser()
        val currentUserId = currentUser?.id
        val allSubscriptions = subscriptionList.filter { subscription ->
            subscription.subscriptionType() != null
        }
        for (s in allSubscriptions) {
            val subscriptionType = s.subscriptionType() ?: ""
            if (AlertSubscriptionUtils.subscriptionIsUserType(subscriptionType) ||
                    AlertSubscriptionUtils.subscriptionIsDailyType(subscriptionType) ||
                    AlertSubscriptionUtils.subscriptionIsWeeklyType(subscriptionType)) { //daily/weekly subscription for the user only
                // With no user logged in, currentUserId is null, so only records whose
                // subscriberId() is also null match here.
                if (s.subscriberId() == currentUserId) {
                    subscriptions.add(s)
                    userIsSubscribed = true
                }
            } else if (AlertSubscriptionUtils.subscriptionIsGroupType(subscriptionType)) {
                //for group subscriptions, users should only see groups they are subscribed to
                if (s.subscribesCurrentUser() == true) {
                    subscriptions.add(s)
                    userIsSubscribed = true
                }
            }
        }
    }
}
