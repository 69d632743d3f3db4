package com.selsavan.taka.fragments

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

internal class NavGraphCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A supplied producer wins; otherwise the extras come from the graph's back-stack entry.
        return extrasProducer?.invoke() ?: backStackEntry.value.defaultViewModelCreationExtras
    }
}
