package com.selsavan.taka.fragments

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelFactoryProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Always the entry's default factory; callers cannot supply their own.
        return backStackEntry.value.defaultViewModelProviderFactory
    }
}
