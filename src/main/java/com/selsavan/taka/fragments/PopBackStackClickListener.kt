/*
 * On click, pops the fragment's navigation back stack, returning to the previous destination if
 * there is one.
 */
package com.selsavan.taka.fragments

import android.view.View
import androidx.navigation.fragment.findNavController

class PopBackStackClickListener(private val fragment: DataAppFragment) : (View)->Unit {
    override fun invoke(it: View) {
        fragment.findNavController().popBackStack()
    }
}
