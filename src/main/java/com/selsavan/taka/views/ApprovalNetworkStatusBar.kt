package com.selsavan.taka.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.map.AppHelpers
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalNetworkStatusBarBinding
import com.selsavan.taka.model.contracts.ApprovalNetworkCallStatus
import com.selsavan.taka.model.contracts.ApprovalNetworkCallStatusRecord
import com.selsavan.taka.util.ConnectionUtils
import com.selsavan.taka.util.DateFormatUtils
import com.squareup.phrase.Phrase
import java.text.DateFormat
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.initOrRestartLoader
import com.selsavan.domoutils.extensions.suspendFadeIn
import com.selsavan.domoutils.extensions.suspendFadeOut

/**
 * A collapsible one-line status bar that tracks a single network call through a CursorLoader and
 * turns each status row into queued text messages, which a coroutine started on attach shows one
 * at a time with height and fade animations.
 */
class ApprovalNetworkStatusBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope, LoaderManager.LoaderCallbacks<Cursor> {
  /**
   * Inflating with this view as the parent places the binding's layout inside the FrameLayout, so
   * binding.root is what setHeightPx resizes.
   */
  private val binding = ApprovalNetworkStatusBarBinding.inflate(LayoutInflater.from(context), this)
  /**
   * Created anew in each onAttachedToWindow and cancelled in onDetachedFromWindow, so the display
   * loop runs only while the view is attached.
   */
  private lateinit var job: Job
  /**
   * Stays null until trackNetworkCall runs; onDetachedFromWindow destroys a loader only when this
   * is set.
   */
  private var loaderId: Int? = null
  /**
   * Messages waiting to be shown, with the one on screen at index 0. Loader callbacks append to
   * it, the display loop removes from the front, and it survives view state save and restore.
   */
  private var messageQueue: ArrayList<String>
  /**
   * Used to determine whether the status bar should go away or not.
   */
  private var stayOnScreen = false

  init {
    messageQueue = arrayListOf()
    // The divider is shown unless the attribute at index 0 of the styleable is set to false.
    val a = context.obtainStyledAttributes(attrs, R.styleable.ApprovalNetworkStatusBar, defStyleAttr, defStyleRes)
    val showDivider = a.getBoolean(0, true)
    binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    a.recycle()
  }

  /**
   * Main dispatcher, so the loop can touch views and the animators start on the UI thread.
   */
  override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The bar starts collapsed, with no text, so the first message always animates up from zero
    // height, even one that was showing before the view was detached.
    setHeightPx(0)
    binding.message.text = null

    // A fresh Job is needed because the one from an earlier attach was cancelled on detach and
    // cannot launch coroutines again.
    job = Job()
    launch {
      // Polls every MESSAGE_POLL_TIME until something is queued, so the bar stays collapsed while
      // the queue is empty.
      var lastMessage = messageQueue.firstOrNull()
      while (lastMessage == null) {
        delay(MESSAGE_POLL_TIME)
        lastMessage = messageQueue.firstOrNull()
      }

      // When the text is already on screen, the grow and fade steps are skipped and only the hold
      // below runs.
      if (binding.message.text != lastMessage) {
        animateStatusBarUpIfNeeded()
        fadeOutPreviousMessageIfNecessary()
        fadeInMessage(lastMessage)
      }

      delay(MESSAGE_DURATION) // show the message for two seconds

      // Example: the queue holds "Updating" with stayOnScreen true, so after each hold it is kept.
      // When a success row adds "Updated just now" with stayOnScreen false, the size is 2, so
      // "Updating" is removed and the new text fades in. After its hold it is dropped, the queue
      // empties, and the bar fades and collapses.
      while (true) {

        // A message is dropped after its hold if another one waits behind it, or if the most
        // recent showMessage call did not ask to keep text on screen. stayOnScreen is a single
        // flag, not one per message.
        if (messageQueue.size > 1 || !stayOnScreen) {
          messageQueue.remove(lastMessage)
        }

        if (messageQueue.isEmpty()) {
          binding.message.suspendFadeOut()
          binding.message.text = null
          animateStatusBarDownIfNeeded()
        }

        lastMessage = messageQueue.firstOrNull()
        while (lastMessage == null) { // wait for the next message in the queue
          delay(MESSAGE_POLL_TIME)
          lastMessage = messageQueue.firstOrNull()
        }

        // Repeats the show step from before the loop. A message that is being kept on screen
        // matches the current text, so it is not animated again.
        if (binding.message.text != lastMessage) {
          animateStatusBarUpIfNeeded()
          fadeOutPreviousMessageIfNecessary()
          fadeInMessage(lastMessage)
        }

        delay(MESSAGE_DURATION) // show the message for two seconds

      }
    }
  }

  override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
    // Filters the status table to the row whose id matches the one trackNetworkCall placed in the
    // bundle.
    val networkCallId = args?.getString(NETWORK_CALL_ID)
    return CursorLoader(
        DomoApplication.get(),
        ApprovalNetworkCallStatus.CONTENT_URI,
        null,
        "id=?",
        arrayOf(networkCallId),
        null)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    job.cancel()

    // Without an activity there is no LoaderManager to look up, so the loader is left alone.
    loaderId?.let {
      val compatActivity = this.activityOrNull()
      if (compatActivity != null) {
        val manager = LoaderManager.getInstance(compatActivity)
        manager.destroyLoader(it)
      }
    }
  }

  override fun onLoaderReset(loader: Loader<Cursor>) {
    // A reset loader no longer backs any status, so pending messages are dropped. The loop then
    // collapses the bar once the current hold ends.
    messageQueue.clear()
  }

  override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
    // An empty cursor adds nothing, so the current queue keeps playing.
    if (data != null && data.moveToFirst()) {
      val status = ApprovalNetworkCallStatusRecord.buildFromCursor(data)

      // While the call is running, "updating" is pinned until a later status queues something
      // else.
      if (status.inProgress() == true) {
        showMessage(resources.getString(R.string.updating), true)
      } else {
        if (wasSuccessfulRecently(status)) {
          showMessage(getLastUpdatedText(status.lastSuccessTime(), true))
        } else {
          // When the call failed, the error text is queued and then an absolute "last updated"
          // time. Both are marked to stay, so the last one remains until another status arrives. A
          // null success time gives a null string, which showMessage ignores.
          val errorMessage = getErrorText(status.lastErrorCode())
          val nextMessage = getLastUpdatedText(status.lastSuccessTime(), false)
          showMessage(errorMessage, true)
          showMessage(nextMessage, true)
        }
      }
    }
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is Bundle) {
      // Replaces the list object outright. The loop reads the field on each pass, so it picks up
      // the restored messages.
      messageQueue = state.getStringArrayList(KEY_MESSAGE_QUEUE) ?: arrayListOf()
      super.onRestoreInstanceState(state.getParcelable(KEY_INSTANCE_STATE))
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  override fun onSaveInstanceState(): Parcelable {
    val state = Bundle()
    // The parent's state is nested under its own key, and onRestoreInstanceState unwraps it from
    // the same key.
    state.putParcelable(KEY_INSTANCE_STATE, super.onSaveInstanceState())
    state.putStringArrayList(KEY_MESSAGE_QUEUE, messageQueue)
    return state
  }

  private suspend fun animateStatusBarDownIfNeeded() {
    animateStatusBarToHeight(0)
  }

  /**
   * Suspends until the animator ends or is cancelled. Both listeners resume the continuation, so
   * the loop never waits forever. It starts from the current root height, so a bar that is
   * half-grown continues from where it is.
   */
  private suspend fun animateStatusBarToHeight(toHeight: Int) = suspendCoroutine<Unit> { cont ->
    val anim = ValueAnimator.ofFloat(binding.root.height.toFloat(), toHeight.toFloat())
    anim.addUpdateListener {
      val value = anim.animatedValue as Float
      setHeightPx(value.toInt())
    }

    anim.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator) {
      }

      override fun onAnimationEnd(animation: Animator) {
        cont.resume(Unit)
      }

      override fun onAnimationCancel(animation: Animator) {
        cont.resume(Unit)
      }

      override fun onAnimationStart(animation: Animator) {
      }
    })
    anim.duration = ANIMATION_DURATION
    anim.interpolator = LinearInterpolator()
    anim.start()
  }

  private suspend fun animateStatusBarUpIfNeeded() {
    // Grows the bar to the dimension resource height, whatever height it has now.
    val statusBarHeight = resources.getDimensionPixelSize(R.dimen.approval_network_status_bar_height)
    animateStatusBarToHeight(statusBarHeight)
  }

  private suspend fun fadeInMessage(newText: String){
    binding.message.text = newText
    binding.message.suspendFadeIn()
  }

  private suspend fun fadeOutPreviousMessageIfNecessary() {
    // Skips the fade-out when the bar is empty, for example right after attach, so the first
    // message only fades in.
    if (binding.message.text.isNullOrEmpty()) {
      // nothing to fade out
    } else {
      binding.message.suspendFadeOut()
    }
  }

  private fun getErrorText(errorCode: Int?): String {
    // A missing connection takes priority over any server code. Otherwise 403 and 409 get their
    // own text, and every other code, including null, gets a generic network error.
    val message = if (!ConnectionUtils.isNetworkConnectionAvailable) {
      R.string.no_connectivity
    } else {
      when (errorCode) {
        403 -> R.string.approval_access_denied
        409 -> R.string.request_action_conflicted
        else -> R.string.network_error
      }
    }
    return resources.getString(message)
  }

  /**
   * Returns null when no success time exists. A false flag gives a full date and time from the
   * default locale. Otherwise it gives "just now" within 45 seconds, or a relative moment.
   */
  private fun getLastUpdatedText(time: Long?, useRelativeTime: Boolean = true): String? {
    time ?: return null

    return if (!useRelativeTime) {
      return Phrase.from(resources.getString(R.string.last_updated_with_time))
          .put("lastupdated", DateFormat.getDateTimeInstance().format(time))
          .format()
          .toString()
    } else if (justRecentlyUpdated(time)) {
      resources.getString(R.string.updated_just_now)
    } else {
      Phrase.from(resources.getString(R.string.last_updated_with_time))
          .put("lastupdated", DateFormatUtils.getMomentFromNow(time))
          .format()
          .toString()
    }
  }

  private fun justRecentlyUpdated(time: Long): Boolean {
    val now = DateTime(DateTimeZone.UTC).millis
    // Compares epoch milliseconds. For example, a time stamped 30000 ms ago counts as just
    // updated, and one stamped 60000 ms ago does not.
    return now - time < TimeUnit.SECONDS.toMillis(45)
  }

  /**
   * Writes the layout params back so the view requests a new layout. Changing the height field
   * alone would not resize the view.
   */
  internal fun setHeightPx(newHeight: Int) {
    val params = binding.root.layoutParams
    params.height = newHeight
    binding.root.layoutParams = params
  }

  private fun showMessage(message: String?, stayOnScreenUntilNextMessage: Boolean = false) {
    if (message == null) {
      return
    }
    // Overwrites the flag for every message queued, so only the most recent call decides whether
    // the front message may be dropped.
    stayOnScreen = stayOnScreenUntilNextMessage
    messageQueue.add(message)
  }

  /**
   * Counts as recent success only when a success time exists and there is no error time, or the
   * success time is strictly later. Equal times count as failure.
   */
  private fun wasSuccessfulRecently(status: ApprovalNetworkCallStatus): Boolean {
    return when {
      status.lastSuccessTime() == null -> false
      status.lastErrorTime() == null -> true
      status.lastSuccessTime()!! > status.lastErrorTime()!! -> true
      else -> false
    }
  }

  companion object {
    private const val NETWORK_CALL_ID = "networkCallId"
    private const val ANIMATION_DURATION: Long = 300
    /**
     * The loop checks an empty queue every 500 ms. Each message is held for 2000 ms, and every
     * height animation lasts 300 ms.
     */
    private const val MESSAGE_POLL_TIME: Long = 500
    private const val MESSAGE_DURATION: Long = 2000
    private const val KEY_MESSAGE_QUEUE = "messageQueue"
    private const val KEY_INSTANCE_STATE = "instanceState"
  }

  /**
   * Attaches to the network call that is loading and updates the view to reflect the state of that network call.
   *
   * @param networkCallId the network call identifier
   * @param loaderId the loader ID to use with loader manager.
   */
  fun trackNetworkCall(networkCallId: String, loaderId: Int = 83) {
    // Packs the call id under NETWORK_CALL_ID, which onCreateLoader reads back. Calling this again
    // with the same loader id restarts the loader with the new arguments.
    val arguments = AppHelpers.createStringBundle(networkCallId, NETWORK_CALL_ID, NETWORK_CALL_ID, networkCallId)
    this.loaderId = loaderId
    this.initOrRestartLoader(loaderId, arguments, this)
  }

}
