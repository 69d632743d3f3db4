/*
 * An ImageView that loads a circular avatar with Picasso for a user, group, third-party or system
 * access, and can draw a presence marker in its bottom-right corner. Avatar URLs are built from
 * the server host given by DomoUtilsApplication. For user ids, watchPresence and setUser together
 * lead startLoader to observe LiveData from BuzzRepository, and each update reaches setPresence,
 * which stores the status and invalidates. onDraw renders the image into an offscreen bitmap sized
 * in onLayout, cuts or paints a corner circle there, adds the marker, and then copies the result
 * to the real canvas.
 */
package com.selsavan.buzz.views

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Access
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus
import com.selsavan.buzz.extensions.dpToPx
import com.selsavan.buzz.extensions.isGone
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.isGone
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import timber.log.Timber

class BuzzAvatarImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
  companion object {
    /**
     * Format templates joined to endpoint; IMAGE_URL_KEY takes two arguments, a size first and the
     * avatar key second.
     */
    private const val NEW_USER_IMAGE_URL = "/v2/avatar/thumb/%s"
    private const val NEW_GROUP_IMAGE_URL = "/api/content/v1/avatar/GROUP/%s"
    private const val IMAGE_URL_KEY = "/avatar/userImage/%s?key=%s"

    /**
     * Sizes in dp. The cutout radius is larger than the indicator radius, so the erased circle
     * leaves a transparent ring around the coloured dot.
     */
    private const val PRESENCE_CUTOUT_RADIUS = 7f
    private const val PRESENCE_INDICATOR_RADIUS = 5f
    private const val PRESENCE_DRAWABLE_HEIGHT = 10f
  }

  /**
   * Evaluated once per view at construction, so a later server change is not picked up by existing
   * views.
   */
  val endpoint: String = "https://${DomoUtilsApplication.getServer()}"

  /**
   * Set by setAccess, setUser and setGroup; only the value "USER" enables presence loading and the
   * profile click.
   */
  var id: String? = null
  var type: String? = null

  /**
   * Offscreen buffer the same size as the view, with canvas drawing into it. While either is null,
   * onDraw falls back to plain drawing.
   */
  private var bitmap: Bitmap? = null
  private var canvas: Canvas? = null
  private var eraserPaint: Paint? = null

  private var presenceAvailablePaint: Paint? = null
  private var presenceOfflinePaint: Paint? = null
  private var presenceDoNotDisturbPaint: Paint? = null
  private var presenceManualPaint: Paint? = null


  /**
   * Corner centres are inset by a radius from the right and bottom edges. For example, in a 48 px
   * view with radii of 10 px and 14 px, the small centre is (38, 38) and the large centre is (34,
   * 34).
   */
  private var presenceCenterX: Int = 0
  private var presenceCenterY: Int = 0
  private var presenceCenterXLarge: Int = 0
  private var presenceCenterYLarge: Int = 0

  private var presenceCutoutRadius: Float = 0f
  private var presenceIndicatorRadius: Float = 0f

  /**
   * Last status string applied; null means no marker is drawn.
   */
  private var presence: String? = null
  private var watchPresence = false
  /**
   * A non-null listener is the switch that lets startLoader observe; only watchPresence sets it.
   */
  private var presenceListener: Observer<Buzz3OnlineStatus?>? = null
  private var liveOnlineStatus: LiveData<Buzz3OnlineStatus>? = null
  /**
   * Held weakly so the view does not keep a finished fragment or activity alive.
   */
  private var lifecycleOwnerRef = WeakReference<LifecycleOwner>(null)

  private var outOfOfficeBitmap: Bitmap? = null
  private var awayBitmap: Bitmap? = null
  private var busyBitmap: Bitmap? = null

  init{
    setupPresenceIndicatorResources()
  }

  /**
   * Detaches the listener from the current LiveData but keeps the reference, which startLoader
   * replaces.
   */
  private fun destroyLoader() {
    presenceListener?.let { listener ->
      liveOnlineStatus?.removeObserver(listener)
    }
  }

  private fun getStatusLoaderCallback(): Observer<Buzz3OnlineStatus?> {
    // A null status from the repository is shown as OFFLINE.
    return Observer { status ->
      val presStatus = status?.status ?: "OFFLINE"
      setPresence(presStatus)
    }
  }

  private fun createGroupImage(id: String): String {
    return "$endpoint$NEW_GROUP_IMAGE_URL".format(id)
  }

  private fun newCreateUserProfileImageThumbUrl(userId: String): String {
    return "$endpoint$NEW_USER_IMAGE_URL".format(userId)
  }

  private fun createUserProfileImageThumbUrlByKey(avatarKey: String): String {
    return "$endpoint$IMAGE_URL_KEY".format("100", avatarKey)
  }

  /**
   * Reallocates only when the size differs and both sides are non-zero. On OutOfMemoryError the
   * previous bitmap, canvas and centres stay as they were.
   */
  private fun setupPresenceBitmaps(width: Int, height: Int) {
    if (bitmap == null || bitmap?.width != width || bitmap?.height != height) {
      if (width != 0 && height != 0) {
        try {
          bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
          canvas = Canvas(bitmap!!)
          presenceCenterX = (width - presenceIndicatorRadius).toInt()
          presenceCenterY = (height - presenceIndicatorRadius).toInt()
          presenceCenterXLarge = (width - presenceCutoutRadius).toInt()
          presenceCenterYLarge = (height - presenceCutoutRadius).toInt()
        } catch (e: OutOfMemoryError) {
          Timber.wtf(e, "Couldn't create the avatar image.. OOM")
        }
      }
    }
  }

  /**
   * Idempotent thanks to the null and zero checks, so the init block and every onDraw can call it
   * cheaply.
   */
  private fun setupPresenceIndicatorResources() {
    if (presenceIndicatorRadius == 0f) {
      presenceIndicatorRadius = PRESENCE_INDICATOR_RADIUS.dpToPx()
      presenceCutoutRadius = PRESENCE_CUTOUT_RADIUS.dpToPx()
    }

    if (eraserPaint == null) {
      eraserPaint = Paint().apply { color = Color.WHITE }
      // CLEAR makes the pixels under any shape drawn with this paint fully transparent, which
      // punches the hole for the marker.
      eraserPaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
      eraserPaint!!.isAntiAlias = true
    }
    if (presenceAvailablePaint == null) {
      presenceAvailablePaint = Paint().apply { color = context.getColor(R.color.presence_available) }
      presenceAvailablePaint!!.isAntiAlias = true
    }
    if (presenceDoNotDisturbPaint == null) {
      presenceDoNotDisturbPaint = Paint().apply { color = context.getColor(R.color.presence_idle) }
      presenceDoNotDisturbPaint!!.isAntiAlias = true

    }
    if (presenceOfflinePaint == null) {
      presenceOfflinePaint = Paint().apply { color = context.getColor(R.color.presence_offline) }
      presenceOfflinePaint!!.isAntiAlias = true
    }
    if (presenceManualPaint == null) {
      presenceManualPaint = Paint().apply { color = context.getColor(R.color.brand) }
      presenceManualPaint!!.isAntiAlias = true
    }

    // The tinted icon is rasterised into a square bitmap of PRESENCE_DRAWABLE_HEIGHT. If
    // getDrawable returns null, the field stays null and is retried on the next call.
    if (outOfOfficeBitmap == null) {
      outOfOfficeBitmap =
        AppCompatResources
          .getDrawable(context, R.drawable.ic_phosphor_calendarclock)?.apply {
            setTintList(context.getColorStateList(R.color.brandContrast))
          }?.toBitmap(
            PRESENCE_DRAWABLE_HEIGHT.dpToPx().toInt(),
            PRESENCE_DRAWABLE_HEIGHT.dpToPx().toInt(),
            Bitmap.Config.ARGB_8888
        )
    }

    if (awayBitmap == null) {
      awayBitmap =
        AppCompatResources
          .getDrawable(context, R.drawable.ic_phosphor_clockcounterclockwise)?.apply {
            setTintList(context.getColorStateList(R.color.brandContrast))
          }?.toBitmap(
            PRESENCE_DRAWABLE_HEIGHT.dpToPx().toInt(),
            PRESENCE_DRAWABLE_HEIGHT.dpToPx().toInt(),
            Bitmap.Config.ARGB_8888
          )
    }

    if (busyBitmap == null) {
      busyBitmap =
        AppCompatResources
          .getDrawable(context, R.drawable.ic_phosphor_minuscircle_fill)?.apply {
            setTintList(context.getColorStateList(R.color.brandContrast))
          }?.toBitmap(
            PRESENCE_DRAWABLE_HEIGHT.dpToPx().toInt(),
            PRESENCE_DRAWABLE_HEIGHT.dpToPx().toInt(),
            Bitmap.Config.ARGB_8888
          )
    }
  }

  /**
   * Does something only when id is set, type is USER and a listener exists. Each call drops the
   * old observer and fetches a fresh LiveData, so switching users does not keep listening to the
   * previous one.
   */
  private fun startLoader() {
    if (id != null && type == "USER") {
      if (presenceListener != null) {
        destroyLoader()
        liveOnlineStatus = BuzzRepository(BuzzApplication.get()).getUserStatusLive(id!!)

        // If the owner has been collected, no observer is registered.
        lifecycleOwnerRef.get()?.apply {
          // don't connect if fragment is "alive" but view is gone
          (this as? Fragment)?.apply {
            if (this.isGone) {
              return
            }
          }
          // don't connect if activity is "alive" but view is gone
          (this as? Activity)?.apply {
            if (this.isGone) {
              return
            }
          }
          // observe online status within the owner's lifecycle
          presenceListener?.let { listener ->
            liveOnlineStatus?.observe(this, listener)
          }
        }
      }
    }
  }

  /**
   * The custom path needs the buffer, its canvas and a presence value. Otherwise the image is
   * drawn directly.
   */
  override fun onDraw(canvas: Canvas) {
    if (bitmap != null && presence != null && this.canvas != null) {
      // Clears the previous frame, because super.onDraw only paints over the buffer.
      bitmap!!.eraseColor(Color.TRANSPARENT)
      super.onDraw(this.canvas!!)
      setupPresenceIndicatorResources()
      // The three standard statuses erase a circle of cutout radius at the small centre, and the
      // coloured dot drawn later sits inside it.
      if (presence == "ONLINE"
        || presence == "IDLE"
        || presence == "OFFLINE") {
        this.canvas?.drawCircle(
          presenceCenterX.toFloat(),
          presenceCenterY.toFloat(),
          presenceCutoutRadius,
          eraserPaint!!
        )
      } else {
        // Any other status gets a filled brand circle at the large centre with an icon on top.
        this.canvas?.drawCircle(
          presenceCenterXLarge.toFloat(),
          presenceCenterYLarge.toFloat(),
          presenceCutoutRadius,
          presenceManualPaint!!
        )

        // Any status other than OUT_OF_OFFICE or AWAY falls through to the busy icon.
        val bitmap = if (presence == "OUT_OF_OFFICE") {
            outOfOfficeBitmap
          } else if (presence == "AWAY") {
            awayBitmap
          } else { busyBitmap }

        bitmap?.let {
          // Subtracting half of the 10 dp icon size centres the icon on the large centre, matching
          // the size it was rasterised at.
          this.canvas?.drawBitmap(
            it,
            presenceCenterXLarge - 10f.dpToPx() / 2,
            presenceCenterYLarge - 10f.dpToPx() / 2,
            null
          )
        }
      }

      if (presence == "ONLINE") {
        this.canvas?.drawCircle(
          presenceCenterX.toFloat(),
          presenceCenterY.toFloat(),
          presenceIndicatorRadius,
          presenceAvailablePaint!!
        )
      } else if (presence == "IDLE") {
        this.canvas?.drawCircle(
          presenceCenterX.toFloat(),
          presenceCenterY.toFloat(),
          presenceIndicatorRadius,
          presenceDoNotDisturbPaint!!
        )
      } else if (presence == "OFFLINE") {
        this.canvas?.drawCircle(
          presenceCenterX.toFloat(),
          presenceCenterY.toFloat(),
          presenceIndicatorRadius,
          presenceOfflinePaint!!
        )
      }

      // Copies the composite onto the real canvas; the return skips drawing the image a second
      // time.
      canvas.drawBitmap(bitmap!!, 0f, 0f, null)

      return
    }

    super.onDraw(canvas)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)

    val myWidth = right - left
    val myHeight = bottom - top
    // Rebuilds the buffer when bounds change or when no buffer exists yet, for example when
    // presence was set before the first layout.
    if (changed || bitmap == null) {
      setupPresenceBitmaps(myWidth, myHeight)
    }
  }

  /**
   * Returns false only for a null access. USER and GROUP delegate to setUser and setGroup, and a
   * null id on a GROUP access throws. Any other type loads nothing but still records its id and
   * type.
   */
  fun setAccess(access: Buzz3Access?): Boolean {
    if (access == null) {
      return false
    }

    val type = access.type

    if ("USER" == type) {
      setUser(access.id)
    } else if ("GROUP" == type) {
      setGroup(access.id!!)
    } else if ("THIRD_PARTY" == type || "SYSTEM" == type) {
      // iconUrl is appended to endpoint, and a generic avatar built from displayName is shown if
      // loading fails.
      Picasso.get().load("${endpoint}${access.iconUrl}")
        .error(BuzzGenericAvatarDrawable(context, access.displayName))
        .transform(CropCircleTransformation())
        .into(this)
    }

    this.id = access.id
    this.type = type

    return true
  }

  fun setGoToProfileOnClick(goToProfileOnClick: Boolean) {
    if (!goToProfileOnClick) {
      setOnClickListener(null)
    } else {
      // type is read when the click happens, so later setUser or setGroup calls change the
      // behaviour.
      setOnClickListener {
        if (type == "USER") {
          DomoUtilsApplication.openProfile(this, id)
        }
      }
    }
  }

  fun setGroup(id: String) {
    this.id = id
    this.type = "GROUP"

    val url = createGroupImage(id)

    Picasso.get().load(url).transform(CropCircleTransformation()).into(this)
  }

  fun setPresence(presence: String?) {
    // Skips repeated updates with the same value or two nulls, so equal LiveData emissions do not
    // redraw.
    if(this.presence == null && presence == null || (this.presence != null && this.presence == presence)) {
      return
    }

    this.presence = presence

    if (this.presence != null) {
      // Before the first layout width and height are 0 and no buffer is made; onLayout creates it
      // later.
      setupPresenceBitmaps(width, height)
    }

    invalidate()
  }

  /**
   * The id argument wins over user.id. Only an explicit id starts the loader, and the error avatar
   * gets a display name only when user is passed.
   */
  fun setUser(id: String? = null, avatarKey: String? = null, user: BuzzApplication.BuzzUser? = null) {
    this.id = id ?: user?.id

    this.type = "USER"

    if (id != null) {
      startLoader()
    }

    if (this.id != null) {
      val thumbKey = avatarKey ?: user?.avatarKey

      // A non-empty key selects the key URL; otherwise the id-based thumbnail URL is used.
      val url = if (thumbKey != null && thumbKey.isNotEmpty()) {
        createUserProfileImageThumbUrlByKey(thumbKey)
      } else {
        newCreateUserProfileImageThumbUrl(this.id!!)
      }

      Picasso
        .get()
        .load(url)
        .error(BuzzGenericAvatarDrawable(context, user?.displayName))
        .transform(CropCircleTransformation()).into(this)
    }
  }

  /**
   * Clearing the listener makes later startLoader calls do nothing until watchPresence runs again.
   * The last presence value stays on screen.
   */
  fun stopWatchingPresence() {
    watchPresence = false
    destroyLoader()
    presenceListener = null
  }

  fun watchPresence(lifecycleOwner: LifecycleOwner) {
    watchPresence = true
    // The loader is wired only when no listener is set. Later calls only set the flag.
    if (presenceListener == null) {
      setupPresenceBitmaps(width, height)
      // The owner and listener must be set before startLoader, which reads both. If setUser ran
      // first, this is where observing actually begins.
      lifecycleOwnerRef = WeakReference(lifecycleOwner)
      presenceListener = getStatusLoaderCallback()
      startLoader()
    }
  }
}
