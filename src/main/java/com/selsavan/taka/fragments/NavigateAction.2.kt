package com.selsavan.taka.fragments

import android.os.Bundle
import com.selsavan.taka.extensions.navigate

internal class NavigateAction(
    private val fragment: LaunchpadFragment,
    private val navItem: Int,
    private val navArgs: Bundle
) : () -> Unit {
    /**
     * Navigates using the Int and Bundle captured when this action was built.
     */
    override fun invoke() {
        fragment.navigate(navItem, navArgs)
    }
}
