/*
 * Wraps a function as a LiveData Observer, passing each changed value straight through.
 */
package com.selsavan.taka.fragments

import androidx.lifecycle.Observer

public class ApprovalDetailsObserver<T>(
    private val function: (T) -> Unit
) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }
}
