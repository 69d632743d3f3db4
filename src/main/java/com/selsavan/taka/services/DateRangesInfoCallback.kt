/*
 * Forwards a successful date-ranges reply, possibly a null body, to the optional listener.
 * Failures and non-2xx replies are dropped silently, and the listener is not called.
 */
package com.selsavan.taka.services

import com.selsavan.domoutils.Action1
import com.selsavan.taka.model.DateRangesInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DateRangesInfoCallback(private val dateRangesInfoLoaded: Action1<DateRangesInfo>?): Callback<DateRangesInfo> {
    override fun onFailure(call: Call<DateRangesInfo>, t: Throwable) {
    }

    override fun onResponse(call: Call<DateRangesInfo>,
                            response: Response<DateRangesInfo>) {
        if (!response.isSuccessful) {
            return
        }
        val dateRangesInfo = response.body()
        dateRangesInfoLoaded?.run(dateRangesInfo)
    }
}
