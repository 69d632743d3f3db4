/*
 * Draws a user's presence as a status icon or a colored dot, driven by a LiveData of online status
 * from BuzzRepository. watchPresence stores the user id, a weak reference to the activity and a
 * new LiveData, then observes it with the activity as lifecycle owner. Attach and detach re-add
 * and remove that same observer. Each update passes through setPresence, and onDraw sizes the view
 * and picks the icon or dot color from the presence string.
 */
package com.selsavan.taka.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.util.DisplayUtils
import java.lang.ref.WeakReference

class OnlineIndicatorView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var userId: String? = null
    private var presenceListener: LiveData<Buzz3OnlineStatus>? = null

    /**
     * Equal values are skipped, so a LiveData re-emitting the same status causes no redraw.
     */
    fun setPresence(newPresence: String) {
        if(newPresence == presence) {
            return
        }
        presence = newPresence
        invalidate()
    }

    private var presence: String = "OFFLINE"
    /**
     * -1 means no tint, matching the default of watchPresence's tint parameter.
     */
    private var colorTint: Int = Color.WHITE
    private var activityReference = WeakReference<AppCompatActivity>(null)

    // Single instance so that the observer added in startLoader is the one removed in destroyLoader
    private val observer: Observer<Buzz3OnlineStatus?> = Observer { status ->
        setPresence(status?.status ?: "OFFLINE")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(activityReference.get().isGone) {
            return
        }
        startLoader()
    }

    /**
     * Removes the observer. presenceListener and userId are kept so that a reattach observes again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyLoader()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // AWAY, BUSY and OUT_OF_OFFICE use a 24 dp icon, and every other value becomes an 8 dp
        // dot. Layout params are reassigned on each draw, which requests a new layout.
        if(presence == "AWAY" || presence == "BUSY" || presence == "OUT_OF_OFFICE") {
            val statusSize = DisplayUtils.dpToPx(24f)
            this.layoutParams = layoutParams.apply {
                this.height = statusSize.toInt()
                this.width = statusSize.toInt()
            }
        } else {
            val notificationSize = DisplayUtils.dpToPx(8f)
            this.layoutParams = layoutParams.apply {
                this.height = notificationSize.toInt()
                this.width = notificationSize.toInt()
            }
        }

        if (presence == "AWAY") {
            this.setImageResource(R.drawable.ic_phosphor_clockcounterclockwise)
            // The tint is applied only when one was passed to watchPresence.
            if(colorTint != -1) {
                tintDrawable(colorTint)
            }
        } else if (presence == "BUSY") {
            this.setImageResource(R.drawable.ic_phosphor_minuscircle)
            if(colorTint != -1) {
                tintDrawable(colorTint)
            }
        } else if (presence == "OUT_OF_OFFICE") {
            this.setImageResource(R.drawable.ic_phosphor_calendarclock)
            if(colorTint != -1) {
                tintDrawable(colorTint)
            }
        } else {
            // Half the width is used as center x, center y and radius, so the dot fills a square
            // view. At 8 dp that gives a 4 dp radius centered at (4 dp, 4 dp).
            val width = (width / 2).toFloat()

            // Any string other than ONLINE or IDLE, including OFFLINE, gets offlineColor.
            presencePaint.color = when(presence) {
                "ONLINE" -> availableColor
                "IDLE" -> idleColor
                else -> offlineColor
            }

            // Draw a circle.
            canvas.drawCircle(width, width, width, presencePaint)
        }
    }

    private fun destroyLoader() {
        presenceListener?.removeObserver(observer)
    }

    private fun startLoader() {
        activityReference.get()?.apply {
            presenceListener?.observe(this, observer)
        }
    }

    /**
     * A null id, or the same id as before, returns early, so a new activity or tint for the same
     * user is ignored. The old observer is removed before the LiveData is replaced, so the
     * previous user's stream stops updating this view.
     */
    fun watchPresence(userId: String?, activity: AppCompatActivity, tint: Int = -1) {
        if(userId == null || userId == this.userId) {
            return
        }

        this.userId = userId
        this.activityReference = WeakReference(activity)
        val buzzRepository = BuzzRepository(DomoApplication.get())
        destroyLoader()
        this.presenceListener = buzzRepository.getUserStatusLive(userId)
        this.colorTint = tint
        startLoader()
    }

    /**
     * Colors are read from application resources once, when the class is first used. One
     * anti-aliased Paint is shared by every instance, and its color is set just before each circle
     * is drawn.
     */
    companion object {

        private var availableColor = DomoApplication.get().resources.getColor(R.color.presence_available, null)
        private var idleColor = DomoApplication.get().resources.getColor(R.color.presence_idle, null)
        private var offlineColor = DomoApplication.get().resources.getColor(R.color.presence_offline, null)

        private lateinit var presencePaint: Paint

        init {
            setupPresenceIndicatorResources()
        }

        private fun setupPresenceIndicatorResources() {
            presencePaint = Paint()
            presencePaint.isAntiAlias = true
        }
    }
}
