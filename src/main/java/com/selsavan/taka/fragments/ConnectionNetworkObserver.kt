/*
 * Reacts to a network call's outcome on behalf of a fragment. On error it may show a
 * connection-error snackbar with a retry action, on finish it dismisses that snackbar, and on a
 * cache hit it only signals completion. The snackbar is kept in the fragment's
 * mConnectionErrorSnackbar so that a later finish() can remove it. Each callback checks
 * isFragmentGone() and returns before touching the fragment when it is gone; otherwise each one
 * ends by running onCompleteAction.
 */
package com.selsavan.taka.fragments

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.selsavan.domoutils.Action1
import com.selsavan.taka.R
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.util.ConnectionUtils
import com.selsavan.taka.util.Func1
import timber.log.Timber

class ConnectionNetworkObserver(
    activity: FragmentActivity,
    group: ViewGroup?,
    private val fragment: BaseFragment<*>,
    private val onCompleteAction: Action1<Void>?,
    private val shouldDisplayErrorPredicate: Func1<Boolean>?,
    private val connectionErrorMessage: Int,
    private val retryAction: Action1<Void>?
) : NetworkObserver(activity, group) {

    override fun cacheUsed() {
        // nothing to do once the fragment is gone
        if (fragment.isFragmentGone()) {
            return
        }

        onCompleteAction?.run(null)
    }

    override fun error() {
        // The superclass handling runs even when the fragment is gone; only the fragment-specific
        // work below is skipped.
        super.error()

        // nothing to do once the fragment is gone
        if (fragment.isFragmentGone()) {
            return
        }

        // Without a predicate the error snackbar is shown on every error; with one, it is shown
        // only when the predicate returns true.
        if (shouldDisplayErrorPredicate != null) {
            if (shouldDisplayErrorPredicate.run()) {
                fragment.mConnectionErrorSnackbar = ConnectionUtils.showConnectionError(
                    fragment.requireActivity(),
                    connectionErrorMessage,
                    R.string.retry,
                    retryAction
                )
            }
        } else {
            fragment.mConnectionErrorSnackbar = ConnectionUtils.showConnectionError(
                fragment.requireActivity(),
                connectionErrorMessage,
                R.string.retry,
                retryAction
            )
        }

        // Runs whether or not a snackbar was shown.
        onCompleteAction?.run(null)
    }

    override fun finish() {
        super.finish()

        // nothing to do once the fragment is gone
        if (fragment.isFragmentGone()) {
            return
        }

        // A failure here is logged rather than rethrown, so onCompleteAction still runs.
        try {
            fragment.mConnectionErrorSnackbar?.dismiss()
            fragment.mConnectionErrorSnackbar = null
        } catch (t: Throwable) {
            Timber.wtf(t, "failed to dismiss snackbar")
        }
        onCompleteAction?.run(null)
    }
}
