/*
 * Fades the layzer bar to fully transparent; only alpha changes, and visibility is left as it was.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.views.LayzerBar

internal class LayzerFadeOutAction(
    private val layzer: LayzerBar
) : () -> Unit {

    override fun invoke() {
        layzer.animate()?.alpha(0f)
    }
}
