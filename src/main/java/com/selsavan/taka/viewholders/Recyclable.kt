package com.selsavan.taka.viewholders

/**
 * Implemented by objects that are notified when they are recycled.
 */
interface Recyclable {
    /**
     * Called when the object is recycled. Reset any per-item state here.
     */
    fun recycle()
}
