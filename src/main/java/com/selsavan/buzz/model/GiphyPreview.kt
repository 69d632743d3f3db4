package com.selsavan.buzz.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped GIF result that exposes a hashtag-style slug and the fixed_height_downsampled image
 * URL.
 */
class GiphyPreview {

    @SerializedName("images")
    var mImages: GiphyImageData? = null

    inner class GiphyImageData {
        @SerializedName("fixed_height_downsampled")
        var image: GiphyImage? = null
    }

    inner class GiphyImage {
        @SerializedName("url")
        var url: String? = null
    }

    @SerializedName("slug")
    private var mSlug: String? = null

    val slug: String?
        get() {
            // A non-empty slug loses everything up to its first dash, but only if text follows the
            // dash, so "funny-cat" becomes "cat" and then "#cat".
            if (!TextUtils.isEmpty(mSlug)) {
                val p = mSlug!!.indexOf('-', 0)
                if (p > -1 && (p + 1) < mSlug!!.length) {
                    // The trimmed value is stored back, so each later read trims again at the next
                    // dash.
                    mSlug = mSlug!!.substring(p + 1)
                }

                if (mSlug!![0] != '#') {
                    return "#$mSlug"
                }
            }

            return null
        }

    /**
     * Null unless both the images block and its downsampled image are present.
     */
    fun getUrl(): String? {
        return if (mImages != null && mImages!!.image != null) {
            mImages!!.image!!.url
        } else null
    }
}
