/*
 * Click handler that starts the fragment's power-up, whatever view was clicked.
 */
package com.selsavan.taka.fragments

import android.view.View

internal class PowerUpClickListener(private val fragment: ConnectorAccountFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.doPowerUp()
    }
}
