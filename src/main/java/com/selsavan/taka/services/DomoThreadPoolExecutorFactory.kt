package com.selsavan.taka.services

/**
 * Callers obtain executors through this interface, not a concrete class.
 */
interface DomoThreadPoolExecutorFactory {
    fun createExecutor(): DomoThreadPoolExecutor
}
