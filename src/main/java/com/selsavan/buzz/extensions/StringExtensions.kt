/*
 * Opens the dialer prefilled with the receiver as a tel: number and records a tracking action, or
 * shows an alert when no installed app can dial.
 */
package com.selsavan.buzz.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.selsavan.buzz.util.BuzzTrackingService

fun String?.callPhoneNumber(activity:Activity) {
    val intent = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:"+this@callPhoneNumber)
    }
    if (intent.resolveActivity(activity.packageManager) != null) {
        BuzzTrackingService.trackAction("call_person")
        activity.startActivity(intent)
    }
    else{
        activity.showNoAssociatedAppAlert()
    }
}
