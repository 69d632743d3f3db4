/*
 * Supplies the CreationExtras for a ViewModel scoped to a navigation graph.
 */
package com.selsavan.taka.fragments

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

internal class NavGraphCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> CreationExtras {

  override fun invoke(): CreationExtras {
    // A producer passed in by the caller wins; otherwise the back stack entry is resolved lazily
    // and its default extras are used.
    return extrasProducer?.invoke() ?: backStackEntry.value.defaultViewModelCreationExtras
  }
}
