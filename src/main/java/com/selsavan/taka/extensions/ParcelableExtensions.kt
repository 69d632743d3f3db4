/*
 * Copies a Parcelable by writing it into a pooled Parcel and reading it back. The parcel is
 * recycled even when reading throws.
 */
package com.selsavan.taka.extensions

import android.os.Parcel
import android.os.Parcelable

@Suppress("UNCHECKED_CAST")
fun <T : Parcelable> Parcelable.deepClone(): T? {
  var parcel: Parcel? = null
  return try {
    parcel = Parcel.obtain()
    parcel.writeParcelable(this, 0)
    // Rewinding to position 0 is required; without it, reading would start after the written data.
    parcel.setDataPosition(0)
    parcel.readParcelable(javaClass.classLoader)
  } finally {
    parcel?.recycle()
  }
}
