/*
 * Defers a Runnable until a view has both a positive width and height, polling on the main looper
 * every 10 ms and preferring a size the subclass has cached. runWhenVisible tags the view with a
 * fresh random id, and each retry checks that tag, so a newer call on the same view stops older
 * pending ones. The subclass supplies and stores the cached size through the three abstract
 * methods.
 */
package com.selsavan.domoutils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.UUID;

import timber.log.Timber;

public abstract class WaitForWidthAndHeightExecutor {
    private static final int DELAY_WAIT_FIRST_LAYOUT_PASS = 10;

    public WaitForWidthAndHeightExecutor() {
    }

    public WaitForWidthAndHeightExecutor(int i) {
    }

    public abstract int getCachedHeight();

    public abstract int getCachedWidth();

    public final void runWhenVisible(final View view, final Runnable runnable) {
        if (view == null) {
            return;
        }
        final String uniqueId = UUID.randomUUID().toString();
        view.setTag(R.id.unique_instance_tag, uniqueId);
        loader(view, runnable, uniqueId, 0);
    }

    /**
     * Measures on tries 0 through 10, so at most 11 attempts; the call with tries 11 logs an error
     * and the runnable never runs.
     */
    private void loader(final View view, final Runnable runnable, final String uniqueLoadId, final int tries) {
        if (tries > 10) {
            Timber.e("WaitForWidthAndHeightLoader - couldn't find height of object");
            return;
        }

        int width;
        int height;
        // Cached values win only when both are positive.
        if (getCachedWidth() > 0 && getCachedHeight() > 0) {
            width = getCachedWidth();
            height = getCachedHeight();
        } else {
            width = view.getWidth();
            height = view.getHeight();
            // Caches even when only one side is positive, then lets any nonzero cached value
            // override the measured one; for example, a measured 0x300 with a cached width of 200
            // becomes 200x300.
            if (width > 0 || height > 0) {
                setCachedWidthHeight(width, height);
                if (getCachedWidth() != 0) {
                    width = getCachedWidth();
                }
                if (getCachedHeight() != 0) {
                    height = getCachedHeight();
                }
            }
        }

        // The runnable runs only once both sides are positive.
        if (width <= 0 || height <= 0) {
            // Retry after a short delay, unless another load has replaced this one
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Compares against the id stored by the latest runWhenVisible, so repeated
                    // calls cancel earlier waits.
                    if (((String) view.getTag(R.id.unique_instance_tag)).equals(uniqueLoadId)) {
                        loader(view, runnable, uniqueLoadId, tries + 1);
                    } else {
                        Timber.e("WaitForWidthAndHeightLoader  : not loading because tag has changed..");
                    }
                }
            }, DELAY_WAIT_FIRST_LAYOUT_PASS);
        } else {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public abstract void setCachedWidthHeight(int width, int height);
}
