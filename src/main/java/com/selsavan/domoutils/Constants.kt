/*
 * Holds shared compile-time constants: a job ID, a full-opacity alpha, drag-state codes and two
 * preference file names.
 */
package com.selsavan.domoutils

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

class Constants {
    companion object {
        const val JOB_ID_NATIVE_JOB_SERVICE = 1000

        const val ALPHA_FULL = 1.0f

        const val DRAG_STATE_STOPPED  = 1
        const val DRAG_STATE_DRAGGING = 2
        const val DRAG_STATE_INIT     = 3
        /**
         * Source-retained, so lint limits annotated Ints to these three codes and nothing survives
         * compilation.
         */
        @IntDef(DRAG_STATE_STOPPED, DRAG_STATE_DRAGGING, DRAG_STATE_INIT)
        @Retention(
                AnnotationRetention.SOURCE
        )
        annotation class DragState

        const val NAMED_PREFERENCES_GLOBAL = "global.prefs"
        const val NAMED_PREFERENCES_INSTANCE = "instance.prefs"
    }
}
