/*
 * Zero-argument action that, when invoked, passes the stored cached JSON, which may be null, to
 * the load callback.
 */
package com.selsavan.taka.services

internal class CachedFilterViewAction(
    private val loadCallback: (String?) -> Unit,
    private val cacheJson: String?
) : () -> Unit {
    override operator fun invoke() = loadCachedJson()

    private fun loadCachedJson() {
        loadCallback(cacheJson)
    }
}
