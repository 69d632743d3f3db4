/*
 * Runs only the last of a quick series of runnables: each call cancels the pending timer and
 * schedules the new runnable, which is then posted to the main thread.
 */
package com.selsavan.taka.util

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

class Debouncer {
    private var debounceTimer = Timer()

    @JvmOverloads
    fun debounce(runnable: Runnable, delay: Long = DEBOUNCING_DELAY_MS) {
        synchronized(this) {
            // A cancelled Timer cannot schedule again, so a new one is created.
            debounceTimer.cancel()
            debounceTimer = Timer()
            debounceTimer.schedule(object : TimerTask() {
                override fun run() {
                    Handler(Looper.getMainLooper()).post(runnable)
                }
            }, delay)
        }
    }

    companion object {
        const val DEBOUNCING_DELAY_MS = 500L
    }
}
