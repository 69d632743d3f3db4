/*
 * Incoming-call screen that shows the caller's name and avatar from intent extras, rings or
 * vibrates by ringer mode, and turns a vertical swipe on the answer button into answering or
 * declining. Answering checks RECORD_AUDIO and reaches startVideoActivity, which hands a
 * BuzzVideoActivity intent to BuzzApplication.handleCallIntent or CallLauncher.prepareCall.
 * Declining, the 30-second timer and the q callback all end in endCall, which finishes and removes
 * the task. The videoStarted flag is shared by the answer path and the timer thread, and onPause
 * silences ringing.
 */
package com.selsavan.buzz.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.core.buzz.BuzzApplication
import app.core.buzz.calls.JoinCallTask
import app.core.buzz.dp
import app.core.buzz.isFinishingOrDestroyed
import app.core.buzz.model.VideoCallData
import app.core.buzz.overrideTransition
import app.core.buzz.service.CallLauncher
import app.core.buzz.setupWindow
import app.markers.ThemeHolder
import com.selsavan.android.R
import com.selsavan.buzz.views.BuzzAvatarImageView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import com.twilio.video.CameraCapturer
import java.util.Timer
import java.util.TimerTask
import k1.a.k0
import k1.a.u0
import kotlin.math.abs
import kotlin.math.max
import q1.b.c.g

@Instrumented
class BuzzCallActivity : g(), c2.a.a.c, TraceFieldInterface {
    /**
     * Read on first access; the !! throws NullPointerException if the channelId extra is missing,
     * which first surfaces in startVideoActivity.
     */
    val channelId: String by lazy {
        intent.getStringExtra("channelId")!!
    }

    val targetUserId: String? by lazy { intent.getStringExtra("userId") }
    val targetDomain: String? by lazy { intent.getStringExtra("domain") }
    /**
     * Required: the !! throws on first access, which is the user name lookup in onCreate, so a
     * missing extra fails the screen at creation.
     */
    val videoCallData: VideoCallData by lazy {
        intent.getParcelableExtra<VideoCallData>("videoCallData")!!
    }

    /**
     * Optional; when null, onCreate loads the avatar by the caller's userId instead, and endCall
     * passes it on as-is.
     */
    val avatar: Bitmap? by lazy {
        intent.getParcelableExtra<Bitmap?>("avatar")
    }

    /**
     * Set true once the answer path starts, so the timeout task skips endCall; q sets it back to
     * false.
     */
    var videoStarted = false
    var vibrator: Vibrator? = null
    var ringtone: Ringtone? = null
    /**
     * Its thread runs the 30-second timeout task; onDestroy cancels it and drops any pending run.
     */
    private val callTimer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("BuzzCallActivity")
        // Retries enterMethod until it returns without NoSuchFieldError; other exceptions
        // propagate.
        while (true) {
            try {
                TraceMachine.enterMethod(null, "BuzzCallActivity#onCreate", null)
            } catch (e: NoSuchFieldError) {
                continue
            }
            break
        }
        // The theme style is applied before super.onCreate and setContentView so the inflated
        // views use it.
        theme.applyStyle(ThemeHolder.instance.themeId, false)
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_buzz_call)
        findViewById<TextView>(R.id.userName).text = videoCallData.userName
        if (avatar == null) {
            findViewById<BuzzAvatarImageView>(R.id.userAvatar).loadAvatar(videoCallData.userId)
        } else {
            findViewById<BuzzAvatarImageView>(R.id.userAvatar).setImageBitmap(this@BuzzCallActivity.avatar)
        }
        // Touch state shared between events of one gesture: the finger's start rawY, the offset
        // from finger to button, and the button's resting y.
        var top = 0f
        var startY = 0f
        var initialY = 0f
        // Swiping the answer button up answers the call, swiping it down declines it
        findViewById<FloatingActionButton>(R.id.answerPhone).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startY = event.rawY
                        // Example: button y 800 and finger rawY 900 give top -100, so a move to
                        // rawY 700 puts the button at 600.
                        top = v.y - startY
                        initialY = v.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val newY = event.rawY + top
                        // The button follows the finger but never moves above 200f.dp from the
                        // top.
                        val elevateToY = max(200f.dp, newY)

                        v.animate()
                                .y(elevateToY)
                                .setDuration(0)
                                .start()
                    }
                    MotionEvent.ACTION_UP -> {
                        val differenceY = event.rawY - startY
                        // Movement of 10 pixels or less counts as a tap and snaps the button back;
                        // for example -50 answers, +30 declines, 5 resets.
                        if (abs(differenceY) > 10) {
                            if (differenceY < 0) {
                                val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
                                // RECORD_AUDIO goes to b.a0.a.c.n0; on false it goes to
                                // b.a0.a.c.X0 with the rationale string and request code 3, and
                                // startVideoActivity is not called here.
                                if (!b.a0.a.c.n0(this@BuzzCallActivity, *permissions)) {
                                    b.a0.a.c.X0(this@BuzzCallActivity,
                                            getString(R.string.rationale_permission_storage), 3, *permissions)
                                } else {
                                    startVideoActivity()
                                }
                            } else {
                                endCall()
                            }
                        } else {
                            startY = 0f
                            top = 0f
                            v.run {
                                animate()
                                        .y(initialY)
                                        .setDuration(0)
                                        .start()
                            }
                        }
                    }
                }
                // Returning true consumes every event, ACTION_DOWN included, so the rest of the
                // gesture keeps coming to this listener.
                return true
            }
        })
        // Ends the call when it is not answered within 30 seconds
        callTimer.schedule(object : TimerTask() {
            // Runs on the Timer's own thread, not the main thread.
            override fun run() {
                // The timer can still fire after answering or while closing; these checks keep it
                // from ending that call.
                if (!isFinishingOrDestroyed(this@BuzzCallActivity) && !videoStarted) {
                    endCall()
                }
            }
        }, 30000L)

        val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Vibration runs in vibrate and normal modes and the ringtone only in normal mode; silent
        // mode gets neither.
        if (am.ringerMode == AudioManager.RINGER_MODE_VIBRATE || am.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Pattern: no delay, 500 ms on, 1000 ms off; repeat index 0 loops it until onPause
            // cancels it.
            vibrator?.vibrate(longArrayOf(0, 500, 1000), 0)
            if (am.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE))
                ringtone?.play()
            }
        }
        TraceMachine.exitMethod()
    }

    /**
     * videoStarted is set first so a timeout firing during the handoff does not end the call; the
     * intent carries camera off, microphone on and the front camera.
     */
    fun startVideoActivity() {
        videoStarted = true
        val cameraSource = CameraCapturer.CameraSource.FRONT_CAMERA
        val videoIntent: Intent = Intent(this@BuzzCallActivity, BuzzVideoActivity::class.java)
                .putExtra("channelId", channelId)
                .putExtra("cameraFacing", cameraSource)
                .putExtra("cameraEnabled", false)
                .putExtra("microphoneEnabled", true)
                .putExtra("title", null as String?)
                .putExtra("targetDomain", targetDomain)
                .putExtra("targetUserId", targetUserId)

        // When handleCallIntent returns false, CallLauncher.prepareCall gets the channel and a
        // Runnable that opens the video screen, applies the transition and removes this task.
        if (!BuzzApplication.handleCallIntent(videoIntent, this@BuzzCallActivity)) {
            CallLauncher.prepareCall(this@BuzzCallActivity, channelId, Runnable {
                startActivity(videoIntent)
                overrideTransition(this@BuzzCallActivity)
                finishAndRemoveTask()
            })
        }
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    /**
     * The JoinCallTask runs only when the caller's userId differs from the current session's
     * userId, a missing session included; the task is finished and removed either way.
     */
    fun endCall() {
        val videoCallData = videoCallData
        val targetUserAvatar = avatar
        val sessionId = BuzzApplication.currentSession(null)?.userId
        if (videoCallData.userId != sessionId) {
            b.a0.a.c.n(u0.f, k0.b, null,
                    JoinCallTask(this, videoCallData, sessionId, this, targetUserAvatar, null), 2, null)
        }
        finishAndRemoveTask()
    }

    override fun onResume() {
        super.onResume()
        setupWindow(this)
    }

    /**
     * Starts the video call whatever the request code or permission list.
     */
    override fun O(requestCode: Int, perms: List<String>) {
        startVideoActivity()
    }

    /**
     * Clears videoStarted and ends the call, whatever the request code.
     */
    override fun q(requestCode: Int, perms: List<String>) {
        videoStarted = false
        endCall()
    }

    /**
     * Ringing and vibration stop whenever the screen leaves the foreground, including after
     * answering or ending.
     */
    override fun onPause() {
        super.onPause()
        ringtone?.stop()
        vibrator?.cancel()
    }

    override fun onDestroy() {
        callTimer.cancel()
        super.onDestroy()
    }

    /**
     * Results go to b.a0.a.c.J0 with this activity as the last argument; super is not called.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        b.a0.a.c.J0(requestCode, permissions, grantResults, this)
    }
}
