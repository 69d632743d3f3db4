/*
 * Provides a fragment whose view comes only from the base class's binding and whose lazy-loading
 * hook does nothing.
 */
package com.selsavan.taka.fragments

import androidx.compose.runtime.internal.StabilityInferred

import com.selsavan.domoutils.LazyFragment
import com.selsavan.taka.databinding.FragmentBrokenBuzzBinding

@StabilityInferred(parameters = 0)
class BrokenBuzzFragment : BaseFragment<FragmentBrokenBuzzBinding>(FragmentBrokenBuzzBinding::class.java), LazyFragment {

    /**
     * Nothing is deferred, so a forced load has no work.
     */
    override fun forceLazyFragmentToLoad() {
        /* Nop */
    }

    companion object {

        @JvmStatic
        fun newInstance(): BrokenBuzzFragment {
            return BrokenBuzzFragment()
        }
    }
}
