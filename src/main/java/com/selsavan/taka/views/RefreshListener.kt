/*
 * Declares a single callback, refresh, for anything that reloads its content.
 */
package com.selsavan.taka.views

interface RefreshListener {
    fun refresh()
}
