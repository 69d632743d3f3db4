/*
 * Routes a thread click by asking a new BuzzViewModel for the channel's most important huddle. A
 * non-null response opens a huddle's channel screen, while a null one opens the channel's thread
 * list. The loading view stops before either navigation.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.model.response.Buzz2Response
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.extensions.navigate

suspend fun navigateFromThreadClick(channel: Buzz3Channel, fragment: BuzzEasyModeFragment, view: View, channelType: Int) {
    val app = DomoApplication.get()
    val viewModel = BuzzViewModel(app)
    val huddleResponse: Buzz2Response? = viewModel.getMostImportantHuddle(channel.id)
    if (huddleResponse != null) {
        fragment.loadingView?.stop()
        val huddles = huddleResponse.huddles
        // An empty or null huddle list, or a null activityOrNull, stops loading without navigating
        // anywhere.
        if (!huddles.isNullOrEmpty() && view.activityOrNull() != null) {
            // Only the first huddle is opened, and its type is compared case-sensitively to
            // "Huddle".
            val huddle = huddles[0]
            fragment.navigate(
                R.id.buzzChannelAction, BuzzChannelWithHeadersFragment.getBundle(
                    huddle.id, "Huddle" == huddle.type, null, huddle.title, false,
                    BuzzUtils.getObjectChannelType(huddle.objectType), huddle.objectId
                )
            )
        }
    } else {
        fragment.loadingView?.stop()
        fragment.navigate(
            R.id.buzzChannelThreadsAction,
            BuzzChannelThreadsFragment.getBundle(channel.id, channelType, channel.objectId)
        )
    }
}
