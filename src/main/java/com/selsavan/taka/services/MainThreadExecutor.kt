/*
 * Runs each command later on the Android main thread by posting it to a main-Looper Handler, in
 * post order.
 */
package com.selsavan.taka.services

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
