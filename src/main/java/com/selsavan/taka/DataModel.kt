/*
 * Keeps one shared instance holding a nullable string map and a list of observers. Observers are
 * held through weak references, so registering one does not keep it alive.
 */
package com.selsavan.taka

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.ref.WeakReference
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class DataModel {

    /**
     * Adding the same observer twice stores two references. A collected observer leaves a cleared
     * reference here until removeObserver runs.
     */
    private val observers: MutableList<WeakReference<DataModelObserver>> = ArrayList()

    fun addObserver(observer: DataModelObserver) {
        observers.add(WeakReference(observer))
    }

    fun removeObserver(observer: DataModelObserver) {
        // Drops the given observer together with any references that were already cleared
        observers.removeIf { if (it.get() != null) it.get() == observer else true }
    }

    var dmlMap: Map<String, String>? = null

    companion object {
        val instance: DataModel = DataModel()
    }
}
