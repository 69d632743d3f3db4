/*
 * Expands the inputs list to every entry, then hides its "view all" button.
 */
package com.selsavan.taka.fragments

import android.view.View


import kotlin.jvm.internal.Ref
import com.selsavan.domoutils.extensions.hide

/**
 * The adapter is read through the reference at click time, so it may be assigned after this
 * listener is built.
 */
internal class InputsViewAllClickListener(private val adapter: Ref.ObjectRef<DataFlowDetailsFragment.InputOutputAdapter>, private val fragment: DataFlowDetailsFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        adapter.element.viewAll()
        fragment.binding?.inputsViewAll?.let { it.hide() }
    }
}
