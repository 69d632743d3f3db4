/*
 * Callbacks EngineBindings uses to hand Dart requests to its host.
 */
package com.selsavan.taka

import android.os.Bundle

interface EngineBindingsDelegate {

    fun onNext()

    fun navigate(destinationId: Int, destinationBundle: Bundle)
}
