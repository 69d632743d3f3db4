package com.squareup.picasso;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The app's access to Picasso's memory cache, which Picasso keeps to its own package.
 */
public final class PicassoTools {

    private PicassoTools() {
    }

    /** Drops every bitmap Picasso holds in memory. */
    public static void clearCache(Picasso picasso) {
        picasso.cache.clear();
    }

    /** The bitmap of a plain load of the URL, when the memory cache still holds it; null otherwise. */
    public static Bitmap getBitmap(String url) {
        Request request = new Request.Builder(Uri.parse(url)).build();
        return Picasso.get().quickMemoryCacheCheck(Utils.createKey(request));
    }
}
