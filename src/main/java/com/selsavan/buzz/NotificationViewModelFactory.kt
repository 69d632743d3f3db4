/*
 * A lambda that returns BuzzNotificationViewModel.getInstance for the application from
 * DomoUtilsApplication.get().
 */
package com.selsavan.buzz

import com.selsavan.buzz.viewmodels.BuzzNotificationViewModel
import com.selsavan.domoutils.DomoUtilsApplication

val NotificationViewModelFactory: () -> BuzzNotificationViewModel = {
    BuzzNotificationViewModel.getInstance(DomoUtilsApplication.get())
}
