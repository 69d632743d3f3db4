/*
 * Base for intro pages that pair a title with an animation, guarding start and reset so that each
 * hook fires once per cycle.
 */
package com.selsavan.taka.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import kotlin.jvm.JvmOverloads

@StabilityInferred(parameters = 0)
abstract class IntroPageAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    open val titleColorRes: Int? = null
    abstract val introTitle: TextView
    abstract val titleRes: Int
    /**
     * True until start runs and again after reset; start calls onStart only from the reset state
     * and reset calls onReset only after a start, so repeated calls of either are ignored.
     */
    private var isReset = true

    abstract fun onReset()
    abstract fun onStart()

    /**
     * Prepares the view to be shown
     */
    fun reset() {
        if (!isReset) {
            this.isReset = true
            this.onReset()
        }
    }

    /**
     * Sets up the intro title, this should be called after children properties have been set
     */
    @CallSuper
    open fun setup() {
        introTitle.setText(titleRes)
        // A null titleColorRes leaves the layout's own text color unchanged.
        titleColorRes?.let { introTitle.setTextColor(ResourcesCompat.getColor(resources, it, null)) }
    }

    fun start() {
        if (isReset) {
            isReset = false
            onStart()
        }
    }
}
