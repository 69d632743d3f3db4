/*
 * Returns the default ViewModel factory of a navigation graph's back stack entry, and resolves the
 * lazy entry on first use.
 */
package com.selsavan.taka.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelFactoryProvider(private val backStackEntry: Lazy<NavBackStackEntry>) :
    () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory {
    return backStackEntry.value.defaultViewModelProviderFactory
  }
}
