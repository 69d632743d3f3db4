/*
 * Loads a URL image into a placeholder drawable inside a table cell's spanned text, or falls back
 * to a drawable of the alt text. execute starts a coroutine that calls fetchDrawable, which loads
 * the bitmap through Picasso and scales it to fit the cell. It then switches to the main
 * dispatcher to set the placeholder's drawable and bounds and refresh the TextView, which is held
 * weakly so a collected view is just not refreshed.
 */
package com.selsavan.taka.model.sumotable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.widget.TextView

import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.toDrawable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.extensions.dpToPx
import com.squareup.picasso.Picasso

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

import timber.log.Timber

class ImageGetterAsyncTask(
    context: Context,
    container: TextView?,
    internal val urlDrawable: TableCellFormatter.HtmlParser.UrlDrawable,
    internal val parsedText: SpannableStringBuilder,
    internal val altText: String?,
    private val cellWidth: Int,
    private val cellHeight: Int) {

    /**
     * Held weakly so a pending load does not keep the context alive; once it is collected, get()
     * returns null and the step that needs it is skipped.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    internal val containerRef: WeakReference<TextView?>
    init { containerRef = WeakReference(container) }

    /**
     * Turns the alt text into a drawable through a TextView and toDrawable, bounded at its
     * intrinsic size so it can stand in for the image.
     */
    internal fun createAltTextDrawable(altText: String): Drawable? {
        val altDrawable = createAltTextTextView(altText).toDrawable()
        altDrawable?.setBounds(0, 0, altDrawable.intrinsicWidth, altDrawable.intrinsicHeight)
        return altDrawable
    }

    private fun createAltTextTextView(altText: CharSequence): TextView {
        val textView = TextView(DomoApplication.get())
        textView.text = altText
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12f.dpToPx())
        textView.setTextColor(DomoApplication.get().resources.getColor(R.color.text_normal, null))
        return textView
    }

    /**
     * Picasso's get() loads synchronously and blocks until the bitmap is ready or throws;
     * fetchDrawable catches those failures.
     */
    private fun fetch(urlString: String): Bitmap {
        return Picasso.get().load(urlString).get()
    }

    internal fun fetchDrawable(urlString: String): Drawable? {
        try {
            val bitmap = fetch(urlString)
            val ratio = bitmap.width.toFloat() / bitmap.height
            // Fits the image inside the cell while keeping its aspect ratio: for a 200x100 cell, a
            // 300x300 image (ratio 1) meets 2 > 1 and becomes 100x100, while a 400x100 image
            // (ratio 4) takes the else branch and becomes 200x50.
            val adjustedBitmap = if (cellWidth.toFloat() / cellHeight > ratio) {
                Bitmap.createScaledBitmap(bitmap, (cellHeight * ratio).toInt(), cellHeight, true)
            } else {
                Bitmap.createScaledBitmap(bitmap, cellWidth, (cellWidth / ratio).toInt(), true)
            }
            var drawable: Drawable? = null
            // With no live context no drawable is built, so null is returned and execute falls
            // back to the alt text.
            contextRef.get()?.let {
                drawable = BitmapDrawable(it.resources, adjustedBitmap)
                drawable!!.setBounds(0, 0, adjustedBitmap.width, adjustedBitmap.height)
            }
            return drawable
        } catch (e: OutOfMemoryError) {
            Timber.wtf(e, "OutOfMemoryError while fetching or scaling table bitmap")
        } catch (e: Exception) {
            Timber.wtf(e, "Exception while fetching or scaling table bitmap")
        }
        return null
    }

    fun execute(vararg params: String) {
        GlobalScope.launch {
            // Only the first parameter is used as the URL; if neither the image nor the alt text
            // yields a drawable, the coroutine ends without touching the view.
            val drawable = fetchDrawable(params[0]) ?: altText?.let { createAltTextDrawable(it) } ?: return@launch
            // Placeholder and view updates run on the main dispatcher; reassigning the text and
            // invalidating makes the TextView draw again with the new drawable and bounds.
            withContext(Dispatchers.Main) {
                urlDrawable.drawable = drawable
                urlDrawable.bounds = drawable.bounds
                containerRef.get()?.let {
                    it.text = parsedText
                    it.invalidate()
                }
            }
        }
    }
}
