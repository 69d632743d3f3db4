/*
 * Debounces clicks across the app: allowClick returns true at most once per 500 ms of elapsed
 * realtime and records each allowed click.
 */
package com.selsavan.domoutils

import android.os.SystemClock
import kotlin.jvm.JvmStatic

object MultipleClickPreventer {
    private var sElapsedRealtime: Long = 0L

    @JvmStatic
    fun allowClick(): Boolean {

        //noinspection SimplifiableIfStatement
        if (SystemClock.elapsedRealtime() - sElapsedRealtime < 500) {
            return false
        }

        sElapsedRealtime = SystemClock.elapsedRealtime()
        return true
    }
}
