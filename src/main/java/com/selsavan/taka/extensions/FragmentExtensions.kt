/*
 * Fragment helpers that look up navigation without throwing, find the top-level ancestor, test
 * whether a fragment can still be used, and swap a container's content.
 */
@file:JvmName("FragmentExtensions")

package com.selsavan.taka.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.selsavan.domoutils.extensions.isGone

fun Fragment?.getNavController() : NavController? {
    // findNavController throws when no NavController is attached, and that case becomes null.
    return try {
        this?.findNavController()
    } catch (ex: Exception){
        null
    }
}

fun Fragment?.getHighestParentFragment(): Fragment? {
    var fragment = this
    // Climbs until it reaches a fragment with no parent. A null receiver returns null.
    while (fragment?.parentFragment != null) {
        fragment = fragment.parentFragment
    }
    return fragment
}

fun Fragment?.isFragmentGone(): Boolean {
    // isStateSaved is true once state has been saved, after which committing transactions would
    // throw.
    return this == null || activity.isGone || view == null || isStateSaved
}

fun FragmentContainerView.replace(fragment: Fragment?, fragmentManager: FragmentManager, tag: String? = null) {
    // A null fragment leaves the container unchanged.
    fragment ?: return

    fragmentManager.beginTransaction().apply {
        replace(id, fragment, tag)
        // commit is asynchronous, so the replacement happens on a later main-thread pass.
        commit()
    }
}
