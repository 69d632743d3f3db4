/*
 * Returns the ViewModelStore of a navigation graph's back stack entry, so ViewModels kept there
 * are shared across that graph.
 */
package com.selsavan.taka.fragments

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelStoreProvider(private val backStackEntry: Lazy<NavBackStackEntry>) :
    () -> ViewModelStore {

  override fun invoke(): ViewModelStore {
    return backStackEntry.value.viewModelStore
  }
}
