/*
 * Supplies a fresh DomoThreadPoolExecutor on each createExecutor call.
 */
package com.selsavan.taka.services

fun interface DomoThreadPoolExecutorFactory {
    fun createExecutor(): DomoThreadPoolExecutor
}
