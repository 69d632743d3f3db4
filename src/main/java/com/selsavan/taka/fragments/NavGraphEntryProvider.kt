/*
 * Gets the back stack entry of one navigation graph through the fragment's NavController.
 */
package com.selsavan.taka.fragments

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class NavGraphEntryProvider(
    private val fragment: Fragment,
    @IdRes private val navGraphId: Int,
) : () -> NavBackStackEntry {
  override fun invoke(): NavBackStackEntry {
    // getBackStackEntry throws if that graph is not on the back stack.
    return fragment.findNavController().getBackStackEntry(navGraphId)
  }
}
