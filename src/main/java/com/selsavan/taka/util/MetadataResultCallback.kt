package com.selsavan.taka.util

import android.app.Activity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.taka.model.contracts.CardRecord
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the activity weakly so a pending request does not keep a closed activity in memory.
 */
class MetadataResultCallback(private val activityRef: WeakReference<Activity>) : Callback<CardRecord.Adapter> {

    /**
     * Invoked for a received HTTP response.
     *
     *
     * Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
     * Call [Response.isSuccessful] to determine if the response indicates success.
     */
    override fun onResponse(call: Call<CardRecord.Adapter>, response: Response<CardRecord.Adapter>) {
        // Only a successful response triggers a refresh. HTTP error codes and onFailure are
        // ignored.
        if (response.isSuccessful) {
            val activity = activityRef.get()
            // Skip an activity that is gone, finishing or destroyed, since its views may no longer
            // be usable.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // Activities that do not implement the refresh listener get no effect.
                if (activity is SwipeRefreshLayout.OnRefreshListener) {
                    activity.onRefresh()
                }
            }
        }
    }

    /**
     * Invoked when a network exception occurred talking to the server or when an unexpected
     * exception occurred creating the request or processing the response.
     */
    override fun onFailure(call: Call<CardRecord.Adapter>, t: Throwable) {
        // no-op
    }
}
