/*
 * Loads easy-mode channels through a new BuzzViewModel, then shows the guide and replaces the
 * shimmer placeholder with the list whatever the outcome.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.BuzzEasyModeChannelListBinding
import com.google.android.material.snackbar.Snackbar

suspend fun loadChannels(fragment: BuzzEasyModeFragment, useCache: Boolean) {
    val app = DomoApplication.get()
    val viewModel = BuzzViewModel(app)
    val success = viewModel.loadEasyModeChannels(useCache, 200)
    fragment.showGuide()
    (fragment.binding as BuzzEasyModeChannelListBinding?)?.shimmer?.shimmerFrame.hide()
    (fragment.binding as BuzzEasyModeChannelListBinding?)?.buzzEasyModeList?.show()
    // A failure only adds a short snackbar, which is skipped when the fragment has no activity or
    // content view.
    if (!success) {
        fragment.activity?.findViewById<View?>(android.R.id.content)?.let { appView ->
            Snackbar.make(appView, R.string.failed_to_refresh_buzz, Snackbar.LENGTH_SHORT).show()
        }
    }
}
