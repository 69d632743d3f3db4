/*
 * Default snackbar policy: always show, attached to the activity's content root.
 */
package com.selsavan.domoutils.controllers

class DefaultSnackbarController : SnackbarController {
    override val coordinatorLayoutId: Int
        get() = android.R.id.content

    override fun shouldShowSnackbar(): Boolean {
        return true
    }
}
