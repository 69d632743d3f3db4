package com.selsavan.taka.fragments

/** Reloads the connector accounts without cache after SSO, then stops the pull-to-refresh indicator. */
internal suspend fun ConnectorAccountFragment.refreshSsoConnectorAccounts(accountProviderKey: String) {
    // Same as loadConnectorAccounts, with useCache fixed to false.
    appStoreService.getConnectorAccounts(accountProviderKey, false)
    binding?.swipeRefreshLayout?.apply {
        isRefreshing = false
    }
}
