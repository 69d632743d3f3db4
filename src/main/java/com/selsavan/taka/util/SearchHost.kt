package com.selsavan.taka.util

/**
 * Interface for controlling whether saving is enabled
 */
interface SearchHost {
    /**
     * Set whether saving is enabled or not
     * @param enabled the save enabled status to set
     */
    fun setSaveEnabled(enabled: Boolean)
}
