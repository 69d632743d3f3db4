/*
 * Carries a possibly null bitmap, kept referenced while the object lives.
 */
package com.selsavan.taka.events

import android.graphics.Bitmap

class PageDrawEvent(val cachedBitmap: Bitmap?)
