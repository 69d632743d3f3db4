package com.selsavan.buzz.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selsavan.buzz.BuzzApplication;
import com.selsavan.buzz.R;
import com.selsavan.domoutils.DownloadImageCallback;
import com.selsavan.domoutils.RequestCache;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Merges concurrent downloads of the same url, so one Picasso download serves every view waiting
 * on it. The map and list are unsynchronized and checkThread enforces nothing. All calls must stay
 * on the main thread, where Picasso delivers Target callbacks.
 */
public final class PicassoChainRequester {
    private static final String TAG = "PicassoChainRequester";
    private final boolean mEnableLogging;
    /**
     * Maintains url to {@link BitmapCallback} list mappings.
     */
    private final TreeMap<String, List<BitmapCallback>> mCache = new TreeMap<>();
    /**
     * Strong references to targets so they are not GC'ed before the request completes.
     * The target callbacks remove the reference once the request has completed.
     */
    private final LinkedList<Target> mTargets = new LinkedList<>();
    private Transformation mTransformation;

    public PicassoChainRequester() {
        mEnableLogging = false;
        mTransformation = null;
    }

    // Performs no thread checks.
    private void checkThread() {
    }

    /**
     * Returns a {@link BitmapCallback} initialized with the input parameters.
     *
     * @param view       the image view upon which a successfully downloaded bitmap will be and the download result will be reported back.
     * @param callback   the callback which will be given event updates from downloading the image from a url
     * @param instanceId identifies the download instance that is bound to the associated image view.
     * @return the bitmap callback associated with the input parameters.
     */
    @NonNull
    private BitmapCallback createBitmapCallback(final ImageView view, final DownloadImageCallback callback,
                                                final String instanceId) {
        return new BitmapCallback() {
            // Each new request on a view replaces its tag. Callbacks from older requests then see
            // a mismatch and leave the view alone.
            private boolean hasTagChanged() {
                String tagId = (String) view.getTag(R.id.bulk_delayed_instance_tag);                       // the instance id currently bound to the download target and view to which a result should be applied
                return !instanceId.equals(tagId);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                checkThread();
                // A stale success reports onCancel, but a stale error (below) reports nothing at
                // all.
                if (hasTagChanged()) {
                    callback.onCancel();
                    return;
                }

                view.setImageBitmap(bitmap);
                view.setVisibility(View.VISIBLE);
                callback.onSuccess();
            }

            @Override
            public void onError() {
                checkThread();
                if (hasTagChanged()) {
                    return;
                }

                view.setImageBitmap(null);     // do not leave a spinning spinner
                callback.onError();
            }
        };
    }

    /**
     * Creates an identifying (String) instance id which is attached to the input image view using a view tag.
     * This is used to identify if a completed image download belongs to the current download request or an older one.
     *
     * @return the instance id
     */
    @NonNull
    private String createInstanceId(ImageView view) {
        // Set before the duplicate check in request, so even a merged request claims the view from
        // any earlier one.
        String retval = UUID.randomUUID().toString();                       // included as part of bitmap callback and view tag
        view.setTag(R.id.bulk_delayed_instance_tag, retval);
        return retval;
    }

    /**
     * Returns a Picasso {@link Target} that maps a retrieved bitmap to registered callbacks.
     *
     * @param url the url the target uses to know why it has been called.
     * @return the picasso target to receive the downloaded bitmap at a url.
     */
    @NonNull
    private Target getTarget(@NonNull final String url) {
        return new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                checkThread();

                // no longer have to hold an explicit reference to the target since Picasso gave one to us:
                // allows the target to be GC'ed
                mTargets.remove(this);

                // find all the callbacks that are waiting for this bitmap to show up.
                // Normally we expect 1 callback and 1 target, but it is possible Picasso alters this and
                // may call the target again. Simply throw this away.
                List<BitmapCallback> callbacks = removeRequest(url);
                // Null when an earlier call for this url already took the callbacks. A repeated
                // delivery is dropped.
                if (callbacks != null) {
                    for (BitmapCallback callback : callbacks) {
                        callback.onSuccess(bitmap);
                    }
                }

            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                checkThread();

                // no longer have to hold an explicit reference to the target since Picasso gave one to us:
                // allows the target to be GC'ed
                mTargets.remove(this);

                List<BitmapCallback> callbacks = removeRequest(url);
                if (callbacks != null) {
                    for (BitmapCallback callback : callbacks) {
                        callback.onError();
                    }
                }
            }

            /**
             * Called immediately before downloading begins. Our implementation does nothing.
             */
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                checkThread();
            }
        };
    }

    /**
     * Create a request to download an image at a given url to a {@link Target}
     *
     * @param url the url for the image that will be downloaded.
     * @param target the target whose implementation defines result semantics for a successful and failed download.
     * @param key a stable key for the Picasso cache.
     */
    private void makeRequest(String url, Target target, String key) {
        RequestCreator requestCreator = Picasso.get().load(url);
        RequestCache requestCache = BuzzApplication.getApplication().getRequestCache();
        // The stable key and the memory-cache bypass apply only with a non-empty key and when the
        // request cache allows this url. Otherwise Picasso caches by url as usual.
        if (!TextUtils.isEmpty(key) && requestCache.allowRequest(url, 60000)) {
            requestCreator = requestCreator.stableKey(key).memoryPolicy(MemoryPolicy.NO_CACHE);
        }
        if (mTransformation != null) {
            requestCreator = requestCreator.transform(mTransformation);
        }
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a 100x100 bitmap takes 20,000
        // bytes instead of 40,000. Transparent areas do not stay transparent.
        requestCreator.config(Bitmap.Config.RGB_565)                              // no alpha channel
                .into(target);
    }

    /**
     * Removes a request that maps a given url to download callbacks.
     * There is a special case where multiple requests may be merged (filtered) into the same request on
     * a given key.
     *
     * @param url the url from which the bitmap was being downloaded.
     * @return one or more download callbacks associated with the input url, or null if nothing was removed.
     */
    private List<BitmapCallback> removeRequest(@NonNull String url) {
        // Removes the whole list at once. A request for the same url that arrives after completion
        // starts a fresh download.
        return mCache.remove(url);
    }

    /**
     * Requests a download of the bitmap at the input url which is then applied to the input view.
     * The view is also annotated with a view tag instance id which ensures that changes to the view's
     * tag will result in downloads no longer being applied to the current view.
     *
     * @param url      the url to the image that is being downloaded.
     * @param view     the image view to which a successfully downloaded bitmap should be applied.
     * @param callback the object whose methods are called when an image is downloaded.
     * @return true if the request is being serviced, false if the request was merged into an already serviced request.
     */
    public boolean request(@NonNull final String url, final ImageView view, final DownloadImageCallback callback, String key) {
        String instanceId = createInstanceId(view);                       // the instance id used during the download of the target, but it must be registered with the bitmap callback.
        BitmapCallback bitmapCallback = createBitmapCallback(view, callback, instanceId);       // provides information about the complete download request
        List<BitmapCallback> callbacks;

        checkThread();

        // Find a slot [instance] in the cache for the entire request (download + application).
        // If another request asks for the same url within the life of the entire request it will merge
        // with this operation, i.e., it can easily be deemed as a duplicate request since we're actually only
        // downloading one image.
        // It is important to note that the instance id, when changed, can invalidate a download and the result of
        // applying a download.
        if (mCache.containsKey(url)) {
            // A merged request's key is ignored. The key and transformation of the download
            // already running apply.
            callbacks = mCache.get(url);
            callbacks.add(bitmapCallback);
            return false;
        }

        callbacks = new ArrayList<>();
        callbacks.add(bitmapCallback);
        mCache.put(url, callbacks);

        // a strong reference must exist for the target until the request completes
        Target target = getTarget(url);

        // Registration in mCache and mTargets must come before makeRequest. Picasso can call the
        // target synchronously from its memory cache inside into(), and the callbacks must already
        // be found there.
        mTargets.add(target);

        // kick off a picasso download that sends the result to a target which then sends the result to
        // one or more download callbacks, where callbacks to apply the result to the associated imageview
        // happen before any callback related to download status.
        makeRequest(url, target, key);
        return true;
    }

    /**
     * Only affects downloads started after this call.
     */
    public void setTransformation(Transformation transformation) {
        mTransformation = transformation;
    }

    /**
     * One instance per request. Success callbacks that apply to a view are registered in request
     * order.
     */
    public interface BitmapCallback {
        /**
         * Notifies the completion of and gives ownership of the downloaded bitmap.
         */
        void onSuccess(Bitmap bitmap);

        /**
         * Notification of a download failure.
         */
        void onError();
    }
}
