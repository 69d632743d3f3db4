package com.selsavan.taka.fragments

/** Reloads the connector accounts, then stops the pull-to-refresh indicator. */
internal suspend fun ConnectorAccountFragment.loadConnectorAccounts(
    accountProviderKey: String,
    useCache: Boolean,
) {
    appStoreService.getConnectorAccounts(accountProviderKey, useCache)
    // Skipped when binding is null; runs only after the fetch returns.
    binding?.swipeRefreshLayout?.apply {
        isRefreshing = false
    }
}
