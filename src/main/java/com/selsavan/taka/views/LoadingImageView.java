/*
 * Shows a loading GIF inside a given parent ViewGroup and removes it after a timeout or when
 * stop() is called. The constructor inflates the GIF layout into the parent and stores itself as
 * the parent's tag, so a later instance on the same parent first tears down the earlier one.
 * Teardown cancels a per-instance Timer, stops the GIF animation and removes the view. An
 * AtomicBoolean lets teardown start at most once, whichever path comes first. stop() can run on
 * the timer thread, so it posts the view removal to the main looper.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selsavan.taka.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public final class LoadingImageView {

    /**
     * Timeout in milliseconds; 15000 means the GIF removes itself after 15 seconds unless stopped
     * earlier.
     */
    private static final int DEFAULT_TIMEOUT_LENGTH = 15000;
    /**
     * Flips from false to true exactly once; compareAndSet in both stop paths lets only the first
     * caller cancel the timer and remove the view.
     */
    private volatile AtomicBoolean isStopped = new AtomicBoolean(false);
    /**
     * Held weakly so the pending timer task or posted runnable does not keep the parent alive; if
     * it has been collected, removal does nothing.
     */
    private final WeakReference<ViewGroup> mParentRef;
    /**
     * Its background thread runs the single timeout task; both stop paths cancel it.
     */
    private final Timer mTimer;

    public LoadingImageView(@NonNull final ViewGroup parent) {
        this(parent, parent.getContext());
    }

    public LoadingImageView(@NonNull final ViewGroup parent, final Context context) {
        this(parent, context, DEFAULT_TIMEOUT_LENGTH);
    }

    public LoadingImageView(@NonNull final ViewGroup parent, final Context context, final int timeoutMs) {
        mParentRef = new WeakReference<>(parent);

        // The earlier instance is torn down synchronously before inflating, so its
        // removeFromParent, which takes the first view found by id, acts on the old GIF rather
        // than the one added below.
        final LoadingImageView view = (LoadingImageView) parent.getTag(R.id.loading_image_view);
        if (view != null) {
            view.stopImmediatelyOnUiThread();
        }

        // Inflation touches the view hierarchy, so the constructor must run on the UI thread.
        LayoutInflater.from(context).inflate(R.layout.loading_gif, parent, true);

        parent.setTag(R.id.loading_image_view, this);
        mTimer = new Timer();
        // Fires once after timeoutMs on the Timer's own thread, not the UI thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // called on background thread
                stop();
            }
        }, timeoutMs);
    }

    /**
     * Only removes the view; it neither sets isStopped nor cancels the timer, so the timeout can
     * still fire afterwards.
     */
    public static void removeLoadingView(final LoadingImageView loadingImageView) {
        loadingImageView.removeFromParent();
    }

    private void removeFromParent() {
        final ViewGroup parent = mParentRef.get();
        if (parent == null) {
            return;
        }
        // If the GIF view is already gone, for example after an earlier removal, there is nothing
        // to do.
        final ImageView loadingImageView = (GifImageView) parent.findViewById(R.id.activity_card_loading);
        if (loadingImageView == null) {
            return;
        }
        final Drawable drawable = loadingImageView.getDrawable();
        // The animation is stopped before the view is detached.
        if (drawable != null && drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).stop();
        }
        parent.removeView(loadingImageView);
    }

    private void stopImmediatelyOnUiThread() {
        // just once
        if (!isStopped.compareAndSet(false, true)) {
            return;
        }
        // Already on the UI thread, so the view is removed right away instead of being posted.
        mTimer.cancel();
        removeFromParent();
    }

    /**
     * Turns false as soon as a stop path starts, which can be before the posted removal has run.
     */
    public final boolean isRunning() {
        // false once stopped
        return !isStopped.get();
    }

    // may be called on a background thread
    public final void stop() {
        // just once
        if (!isStopped.compareAndSet(false, true)) {
            return;
        }
        // When stop() is called from the timeout task itself, cancelling only ends the Timer's
        // thread.
        mTimer.cancel();

        // must be on UI thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                removeLoadingView(LoadingImageView.this);
            }
        });
    }
}
