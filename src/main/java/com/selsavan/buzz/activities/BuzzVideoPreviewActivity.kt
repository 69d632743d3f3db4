/*
 * Pre-call screen that shows a camera preview through a Twilio CameraCapturer and LocalVideoTrack,
 * or the user's avatar when video is off. onCreate starts the preview, reads from ChannelHelpers
 * whether the channel already has an active call, wires the buttons to ClickListener with codes 0
 * to 4, and asks for a call topic only when no call is active. cameraSource, cameraEnabled and the
 * track are state the preview methods share, and onDestroy releases the track. A result from a
 * started activity either finishes this screen or shows a failure Snackbar.
 */
package com.selsavan.buzz.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import app.core.buzz.BuzzApplication
import app.core.buzz.calls.NotNowCallback
import app.core.buzz.calls.TopicInputCallback
import app.core.buzz.clicks
import app.core.buzz.image.AvatarTransformation
import app.core.buzz.service.ApiEndpoints
import app.core.buzz.service.ChannelHelpers
import app.markers.ThemeHolder
import app.ui.widget.d
import b.x.c.u
import com.selsavan.android.R
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import com.twilio.video.CameraCapturer
import com.twilio.video.LocalVideoTrack
import kotlinx.android.synthetic.main.activity_buzz_video_preview.*
import q1.b.c.g
import unnamed.ClickListener
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show

@Instrumented
class BuzzVideoPreviewActivity : g(), TraceFieldInterface {
    val channelId: String? by lazy {
        intent.getStringExtra("channelId")
    }

    /**
     * A null or missing channel counts as inactive; when true the start button reads join_chat and
     * no topic dialog opens.
     */
    var channelActive = false
    var callTopic: String? = null

    /**
     * Starts as the front camera; startCameraPreview switches it to the back camera when only that
     * one is present.
     */
    var cameraSource: CameraCapturer.CameraSource = CameraCapturer.CameraSource.FRONT_CAMERA
    var cameraEnabled = true

    var microphoneEnabled = true
    var localVideoTrack: LocalVideoTrack? = null

    var camera: CameraCapturer? = null

    /**
     * Shows the avatar in place of the preview and dims the video button to half opacity.
     */
    fun disableVideo() {
        cameraEnabled = false
        cameraPreview.hide()
        findViewById<ImageView>(R.id.avatarImage).show()
        findViewById<ImageView>(R.id.videoEnableButton).alpha = 0.5f
    }

    fun startCameraPreview() {
        // With both cameras present the current cameraSource is kept, and with only the back
        // camera it switches to that; without a back camera video is disabled and no track is
        // made.
        if (!CameraCapturer.isSourceAvailable(CameraCapturer.CameraSource.FRONT_CAMERA) || !CameraCapturer.isSourceAvailable(CameraCapturer.CameraSource.BACK_CAMERA)) {
            val backCamera = CameraCapturer.CameraSource.BACK_CAMERA
            if (!CameraCapturer.isSourceAvailable(backCamera)) {
                disableVideo()
                return
            }
            cameraSource = backCamera
        }
        // A track from an earlier call of this method is released before being replaced.
        localVideoTrack?.release()

        camera = CameraCapturer(this, cameraSource)
        // Mirrored only for the front camera.
        cameraPreview.setMirror(cameraSource == CameraCapturer.CameraSource.FRONT_CAMERA)
        camera?.run {
            // The track is created enabled and rendered into cameraPreview; the safe calls skip
            // rendering when creation yields null.
            localVideoTrack = LocalVideoTrack.create(this@BuzzVideoPreviewActivity, true, this)
            localVideoTrack?.run {
                addRenderer(cameraPreview)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK closes this screen; any other code, cancellation included, keeps it open with
        // a failure Snackbar.
        if (resultCode == Activity.RESULT_OK) {
            finish()
        } else {
            Snackbar.make(findViewById(android.R.id.content), R.string.connect_video_chat_failure, 0).m()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("BuzzVideoPreviewActivity")
        while (true) {
            try {
                TraceMachine.enterMethod(null, "BuzzVideoPreviewActivity#onCreate", null)
            } catch (e: NoSuchFieldError) {
                continue
            }
            break
        }
        theme.applyStyle(ThemeHolder.instance.themeId, false)
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_buzz_video_preview)
        startCameraPreview()
        val channel = ChannelHelpers.getChannel(channelId)
        channelActive = channel?.activeCall ?: false

        buttonLayout.show()
        loadingView.hide()

        if (channelActive) startChat.text = getString(R.string.join_chat)
        startChat.clicks(ClickListener(0, this))
        // The rotate button is wired only when both cameras exist and dimmed otherwise; the video
        // button below needs just one.
        if (CameraCapturer.isSourceAvailable(CameraCapturer.CameraSource.FRONT_CAMERA) && CameraCapturer.isSourceAvailable(CameraCapturer.CameraSource.BACK_CAMERA)) {
            cameraRotateButton.clicks(ClickListener(1, this))
        } else {
            cameraRotateButton.alpha = 0.5f
        }

        micEnableButton.clicks(ClickListener(2, this))

        if (CameraCapturer.isSourceAvailable(CameraCapturer.CameraSource.FRONT_CAMERA) || CameraCapturer.isSourceAvailable(CameraCapturer.CameraSource.BACK_CAMERA)) {
            videoEnableButton.clicks(ClickListener(3, this))
        } else {
            disableVideo()
        }
        backArrow.clicks(ClickListener(4, this))
        // Asks for a call topic unless a call is already running in the channel
        if (!channelActive) {
            // The dialog gets the call_topic title, name_your_video_call with a
            // TopicInputCallback, a confirm button and a not_now button with NotNowCallback, then
            // is shown.
            val dialog = d(this, b.a.a.a.a)
            dialog.l(R.string.call_topic, null)
            b.a.a.g.m(dialog, null, R.string.name_your_video_call, null, null, 0, null, false, false,
                    TopicInputCallback(this), 253)
            d.j(dialog, R.string.confirm, null, null, 6)
            d.g(dialog, R.string.not_now, null, NotNowCallback(this), 2)
            dialog.b(true)
            dialog.show()
        }

        // Without a session, the avatar request is skipped and avatarImage keeps its current
        // image.
        val sessionId = BuzzApplication.currentSession(null)?.userId
        val accessToken = BuzzApplication.currentSession(null)?.accessToken
        sessionId?.run {
            // Example: a userId of 42 gives baseUrl followed by /avatar/upto600/42.
            val url = String.format(ApiEndpoints.baseUrl + "/avatar/%s/%s", "upto600", this)
            val imageRequest = u.e().g(url)
            imageRequest.c_3 = true
            imageRequest.n(v1.a.a.a.b_2())
            // The access token, possibly null, goes to AvatarTransformation along with the
            // application's base context.
            imageRequest.d(AvatarTransformation(BuzzApplication.get().baseContext, accessToken))
            imageRequest.g(findViewById<ImageView>(R.id.avatarImage), null)
        }

        TraceMachine.exitMethod()
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun onDestroy() {
        // Releases the track and drops the track and capturer references; the capturer gets no
        // separate call.
        localVideoTrack?.release()
        localVideoTrack = null
        camera = null
        super.onDestroy()
    }

}
