/*
 * Decodes an image stream off the main thread and shows it in an ImageView, reporting the outcome
 * through an optional Picasso callback. execute runs getImageObject on the IO dispatcher, which
 * decodes through decodeImage and then closes the stream. It then switches to the main dispatcher
 * so onPostExecute can update the view.
 */
package com.selsavan.buzz.util

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.picasso.Callback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifDrawable
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference

@Instrumented
internal class DisplayFullImageTask(
    activity: Activity,
    private val mMimeType: String,
    private val mImageView: ImageView,
    private val mCallback: Callback?
) {
    /**
     * Held weakly so a pending decode does not keep a finished activity alive; onPostExecute
     * treats a cleared reference as failure.
     */
    private val mActivity: WeakReference<Activity> = WeakReference(activity)

    private fun getImageObject(inputStream: InputStream): Any? {
        var result: Any?
        // decoding may throw errors and exceptions, catches will be
        // independent to let us recovery if possible.
        try {
            result = decodeImage(inputStream)
        } finally {
            try {
                // Close failures are swallowed so they cannot replace the decode result or an
                // exception thrown by decodeImage.
                inputStream.close()
            } catch (ignored: IOException) {
                // no-op
            }
        }
        return result
    }

    private fun decodeImage(stream: InputStream): Any? {
        return try {
            // Exact, case-sensitive match: any other MIME type, including "image/GIF", is decoded
            // as a still bitmap.
            if (mMimeType == "image/gif") {
                var bytes: ByteArray? = null
                try {
                    bytes = BuzzImageUtils.getBytes(stream)
                    GifDrawable(bytes)
                } catch (t: Throwable) {
                    Timber.wtf(t, "Failed to play gif")
                    // fall back to a plain bitmap when the gif cannot be played
                    if (bytes != null) {
                        try {
                            BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.size)
                        } catch (t: Throwable) {
                            Timber.wtf(t, "failed to recover and show byte array as bitmap")
                            null
                        }
                    } else {
                        null
                    }
                }//catch
            } else {
                // Returns null rather than throwing when the data cannot be decoded, and
                // onPostExecute reports that as an error.
                BitmapFactoryInstrumentation.decodeStream(stream)
            }//else
        } catch (e: OutOfMemoryError) {
            Timber.wtf(e, "Failed to downloaded image - OOM")
            null
        } catch (t: Throwable) {
            Timber.wtf(t, "Failed to downloaded image")
            null
        }//catch
    }

    suspend fun execute(inputStream: InputStream?) {
        // A missing stream fails at once on the caller's thread, without switching dispatchers.
        if (inputStream == null) {
            mCallback?.onError(null)
            return
        }
        withContext(Dispatchers.IO) {
            val image = getImageObject(inputStream)
            withContext(Dispatchers.Main) {
                onPostExecute(image)
            }
        }
    }

    private fun onPostExecute(result: Any?) {
        val activity = mActivity.get()
        // A decoded image is dropped and reported as an error if the activity has been collected,
        // is finishing or is destroyed.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed() && result != null) {
            mImageView.setVisibility(View.VISIBLE)
            if (result is GifDrawable) {
                mImageView.setImageDrawable(result)
            } else {
                mImageView.setImageBitmap(result as Bitmap)
            }//else
            mCallback?.onSuccess()
        } else {
            mCallback?.onError(null)
        }//else
    }//onPostExecute
}//DisplayFullImageTask
