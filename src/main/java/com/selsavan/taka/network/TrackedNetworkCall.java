/*
 * Keeps at most one in-flight Retrofit call per View, stored in the view's pending_render_call
 * tag. executeTrackedRequest first cancels the tagged call when its id differs from the new one,
 * then runs the supplied function and tags the view with the call it returns. Subclasses define
 * how a cancelled call is removed from their cache.
 */
package com.selsavan.taka.network;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.selsavan.taka.R;
import com.selsavan.taka.util.Func1;

import retrofit2.Call;

public abstract class TrackedNetworkCall<T> {
    private Call<T> mCall;
    private final String mId;

    public TrackedNetworkCall(Call<T> mCall, String id) {
        this.mCall = mCall;
        this.mId = id;
    }

    public abstract void removeFromCache(Call<T> mCall);

    public Call<T> getCall() {
        return mCall;
    }

    public void setCall(Call<T> mCall) {
        this.mCall = mCall;
    }

    public void requestFinished() {
        this.mCall = null;
    }

    /**
     * Returns true whenever the ids differ, even with no live call to cancel. Example: a tag
     * holding id "a" is cancelled by a new request "b" but left running for a new request "a".
     */
    private boolean cancel(String id) {
        if (!TextUtils.equals(id, mId)) {
            if (mCall != null && !mCall.isCanceled()) {
                removeFromCache(mCall);
                mCall.cancel();
            }
            return true;
        }
        return false;
    }

    public static void cancelPrevious(View view, String id) {
        if (view == null) return;
        TrackedNetworkCall networkCall = (TrackedNetworkCall) view.getTag(R.id.pending_render_call);
        if (networkCall != null) {
            networkCall.cancel(id);
        }
    }

    public static void executeTrackedRequest(View view, String id, @NonNull Func1<TrackedNetworkCall> trackedNetworkCallFunc1) {
        TrackedNetworkCall.cancelPrevious(view, id);
        TrackedNetworkCall.update(view, trackedNetworkCallFunc1.run());
    }

    public static void update(View target, TrackedNetworkCall call) {
        // A null call leaves the previous tag in place.
        if (call == null || target == null) return;
        target.setTag(R.id.pending_render_call, call);
    }
}
