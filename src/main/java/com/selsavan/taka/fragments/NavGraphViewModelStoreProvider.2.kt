package com.selsavan.taka.fragments

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading the lazy resolves the entry on first use, not at construction.
        return backStackEntry.value.viewModelStore
    }
}
