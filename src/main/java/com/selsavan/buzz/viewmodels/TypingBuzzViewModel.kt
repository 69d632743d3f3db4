/*
 * Sends typing ON and OFF states for a channel to the remote API, and tracks incoming typing
 * events by storing them and deleting them after a silence. notifyTyping throttles ON requests
 * through lastTypingTime, and notifyStoppedTyping resets it. updateTypingStatus keeps one Timer
 * per event hash, replacing it on each refresh; expiry or an OFF event removes the entry and the
 * stored event.
 */
package com.selsavan.buzz.viewmodels

import android.app.Application
import android.util.SparseArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import com.selsavan.buzz.BuzzApi
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Typing
import com.selsavan.buzz.db.entity.eventHash
import com.selsavan.buzz.model.request.Buzz3TypingRequest
import com.selsavan.domoutils.extensions.launch
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

class TypingBuzzViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds, per event hash, the latest timer that will expire that typing status.
     */
    private val typingStatusTimers = SparseArray<Timer?>()
    /**
     * Epoch millis of the last ON request; zero lets the next notifyTyping call send at once.
     */
    internal var lastTypingTime: Long = 0
    val buzzApi: BuzzApi = BuzzApplication.instance.buzzApi

    companion object {
        @JvmStatic
        fun getInstance(application: Application): TypingBuzzViewModel =
                ViewModelProvider.AndroidViewModelFactory(application).create(TypingBuzzViewModel::class.java)

        private const val TYPING_NOTIFY_DELAY = 2500L
        private const val USER_TYPING_MESSAGE_DELAY = 8000L
    }

    fun notifyStoppedTyping(channelId: String?) {
        if (channelId == null) return

        CoroutineScope(Dispatchers.IO).launch {
            // Reset so the next keystroke after stopping is reported without waiting out the
            // throttle.
            lastTypingTime = 0

            val typingRequest = Buzz3TypingRequest("OFF")

            val result = buzzApi.notifyTyping(channelId, typingRequest).awaitResult()
            if (result is Result.Exception) {
                Timber.e(result.exception, "error calling notifyStoppedTyping")
            }
        }
    }

    fun notifyTyping(channelId: String?) {
        if (channelId == null) return
        CoroutineScope(Dispatchers.IO).launch {
            synchronized(this@TypingBuzzViewModel) {
                // Throttle example: last sent at 10,000 and now 12,000 gives 2,000, which is at
                // most 2,500, so nothing is sent; at 12,600 it sends.
                if (System.currentTimeMillis().minus(lastTypingTime) <= TYPING_NOTIFY_DELAY) return@launch

                lastTypingTime = System.currentTimeMillis()
            }

            val typingRequest = Buzz3TypingRequest("ON")

            val result = buzzApi.notifyTyping(channelId, typingRequest).awaitResult()
            if (result is Result.Exception) {
                Timber.e(result.exception, "error calling notifyTyping")
            }
        }
    }

    /**
     * Both callers hold the view model's lock when they call this.
     */
    private fun clearTypingStatus(eventHash: Int, event: Buzz3Typing) {
        typingStatusTimers.remove(eventHash)
        BuzzRepository(getApplication()).deleteTypingEvent(event)
    }

    @Synchronized
    fun updateTypingStatus(event: Buzz3Typing) {
        val eventHash = event.eventHash
        // A non-null timer means this status is already stored.
        val timer: Timer? = typingStatusTimers.get(eventHash)

        if ("OFF" == event.status) {
            // cancel
            if (timer != null) {
                timer.cancel()
                clearTypingStatus(eventHash, event)
            }
            return
        }

        if (timer != null) {
            timer.cancel()
        } else {
            // Insert only on the first event; refreshes just restart the timer.
            BuzzRepository(getApplication()).insertTypingEvent(event)
        }

        val newTimer = Timer()
        typingStatusTimers.put(eventHash, newTimer)
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                synchronized(this@TypingBuzzViewModel) {
                    // The identity check stops an older timer's task from deleting a status that a
                    // newer event has since refreshed.
                    if (typingStatusTimers.get(eventHash) === newTimer) clearTypingStatus(eventHash, event)
                }
                // Cancelling ends the timer's background thread once its single task has run.
                newTimer.cancel()
            }
        }
        try {
            //refresh timer
            newTimer.schedule(timerTask, USER_TYPING_MESSAGE_DELAY)
        } catch (e: IllegalStateException) {
            Timber.wtf(e, "Timer cancelled")
        }
    }
}
