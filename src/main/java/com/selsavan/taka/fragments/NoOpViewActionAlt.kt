/*
 * Click action that does nothing with the clicked view.
 */
package com.selsavan.taka.fragments

import android.view.View

object NoOpViewActionAlt : (View)->Unit {
    override fun invoke(it: View) {

    }
}
