/*
 * Lifecycle owner that is STARTED as soon as it is built and becomes DESTROYED only when
 * endLifecycle is called; nothing in the class moves it back.
 */
package com.selsavan.taka.data.room.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class SingleUseLifecycleOwner : LifecycleOwner {
    private var lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    fun endLifecycle() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }
}
