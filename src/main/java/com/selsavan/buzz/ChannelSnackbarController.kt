/*
 * Snackbar controller for the channel screen that anchors snackbars to channelCoordinator and
 * always allows them to show.
 */
package com.selsavan.buzz

import com.selsavan.domoutils.controllers.SnackbarController

class ChannelSnackbarController : SnackbarController {

    override val coordinatorLayoutId: Int
        get() = R.id.channelCoordinator

    override fun shouldShowSnackbar(): Boolean {
        return true
    }
}
