/*
 * Contract for which view hosts snackbars and whether any show.
 */
package com.selsavan.domoutils.controllers

import androidx.annotation.IdRes

interface SnackbarController {
    @get:IdRes
    val coordinatorLayoutId: Int

    fun shouldShowSnackbar(): Boolean
}
