package com.selsavan.taka.services

import java.util.concurrent.Executor

/**
 * An executor that can also drop its held state through cleanup.
 */
interface DomoThreadPoolExecutor: Executor {

    /**
     * Remove any state that this object holds.
     */
    fun cleanup()
}
