package com.selsavan.taka.util

import java.util.TimerTask

/**
 * A [TimerTask] that carries an identifier for the task.
 *
 */
@Suppress("PropertyName")
abstract class SafeTimerTask(var uniqueId: String?) : TimerTask() {
}
