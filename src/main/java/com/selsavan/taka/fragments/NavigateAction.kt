/*
 * Callable that asks the fragment to navigate to a destination id with optional arguments, for use
 * as a click handler.
 */
package com.selsavan.taka.fragments

import android.os.Bundle

import com.selsavan.taka.extensions.navigate

internal class NavigateAction(
    private val fragment: LaunchpadFragment,
    private val navItem: Int,
    private val navArgs: Bundle?
) : () -> Unit {

    override fun invoke() {
        fragment.navigate(navItem, navArgs)
    }
}
