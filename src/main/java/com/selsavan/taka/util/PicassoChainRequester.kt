package com.selsavan.taka.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import com.selsavan.domoutils.DownloadImageCallback
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation
import java.util.ArrayList
import java.util.LinkedList
import java.util.TreeMap
import java.util.UUID

/**
 * Groups image requests for the same URL into a single Picasso request.
 */
class PicassoChainRequester {

  interface BitmapCallback {
    fun onSuccess(bitmap: Bitmap?)
    fun onError()
  }

  /**
   * Keyed by document URL; each list holds the callbacks waiting on the one load in flight for
   * that URL. An entry exists only until its target reports a result.
   */
  private val cache = TreeMap<String, MutableList<BitmapCallback>>()
  private var transformation: Transformation? = null
  /**
   * Keeps the pending targets referenced until their requests finish.
   */
  internal val targets = LinkedList<Target>()

  /**
   * Thread check hook; does nothing in this build.
   */
  private fun checkThread() {
  }

  /**
   * Create a bitmap callback that only updates the view if it still belongs to this request.
   */
  private fun createBitmapCallback(
      view: ImageView, resCallback: DownloadImageCallback?, uniqueId: String): BitmapCallback {
    return object : BitmapCallback {
      /**
       * Every new request re-tags the view, so a mismatch means the view was reused and this
       * result belongs to an older request.
       */
      private fun hasTagChanged(): Boolean {
        val tag = view.getTag(R.id.bulk_delayed_instance_tag) as String
        return uniqueId != tag
      }

      override fun onError() {
        checkThread()
        if (hasTagChanged()) return
        view.setImageBitmap(null)
        resCallback?.onError()
      }

      override fun onSuccess(bitmap: Bitmap?) {
        checkThread()
        // A stale success reports onCancel, but a stale error reports nothing.
        if (hasTagChanged()) {
          resCallback?.onCancel()
          return
        }
        view.setImageBitmap(bitmap)
        view.show()
        resCallback?.onSuccess()
      }
    }
  }

  /**
   * Create a instance ID, keeps track of requests that are relevant for the view.
   */
  private fun createInstanceId(view: ImageView): String {
    val instanceId = UUID.randomUUID().toString()
    view.setTag(R.id.bulk_delayed_instance_tag, instanceId)
    return instanceId
  }

  /**
   * Create a target that causes action execution on bitmap loaded event or failure.
   */
  private fun getTarget(documentUrl: String) : Target {
    return object : Target {
      override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        // Picasso holds targets weakly, so this list is what keeps the target alive until it
        // fires.
        targets.remove(this)
        // The entry is removed before dispatch, so a request for the same URL made from a callback
        // starts a new load instead of joining a finished list.
        removeRequest(documentUrl)?.let { it ->
          for (bitmapCallback in it) {
            bitmapCallback.onSuccess(bitmap)
          }
        }
      }

      override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        targets.remove(this)
        removeRequest(documentUrl)?.let { it ->
          for (bitmapCallback in it) {
            bitmapCallback.onError()
          }
        }
      }

      override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        // do nothing
      }
    }
  }

  /**
   * Performs the Picasso request for the given URL.
   */
  private fun makeRequest(documentUrl: String, target: Target, requestId: String) {
    var creator = Picasso.get().load(documentUrl)
    val requestCache = DomoApplication.getApplicationComponent().requestCache

    // The stable key and the memory-cache bypass apply only when requestId is non-empty and the
    // request cache allows this URL.
    if (!TextUtils.isEmpty(requestId) && requestCache.allowRequest(documentUrl, 60000)) {
      creator = creator.stableKey(requestId)
              .memoryPolicy(MemoryPolicy.NO_CACHE)
    }

    // Transformation option attached to image requests
    transformation?.let {
      creator = creator.transform(it)
    }

    // RGB_565 takes 2 bytes per pixel and has no alpha. A 1000x1000 image takes 2,000,000 bytes,
    // against 4,000,000 with ARGB_8888.
    creator.config(Bitmap.Config.RGB_565).into(target)
  }

  /**
   * Removes request from cache
   */
  internal fun removeRequest(url: String): MutableList<BitmapCallback>? {
    return cache.remove(url)
  }

  /**
   * Creates a request to fetch the image from server.
   */
  fun request(
          documentUrl: String, view: ImageView, resCallback: DownloadImageCallback?,
          requestId: String/*empty means no stable key*/): Boolean {
    // Tagging happens first, so any earlier pending callback for this view becomes stale.
    val instanceId = createInstanceId(view)
    val bitmapCallback = createBitmapCallback(view, resCallback, instanceId)

    // Returns false when joining a load already in flight, and true when a new load was started.
    if (cache.containsKey(documentUrl)) {
      cache[documentUrl]?.add(bitmapCallback)
      return false
    } else {
      val callbacks = ArrayList<BitmapCallback>()
      callbacks.add(bitmapCallback)
      cache[documentUrl] = callbacks

      val target = getTarget(documentUrl)
      targets.add(target)
      makeRequest(documentUrl, target, requestId)
      return true
    }

  }

  fun setTransformation(transformation: Transformation?) {
    this.transformation = transformation
  }

  companion object {
    private const val ENABLE_LOGGING = false
  }
}
