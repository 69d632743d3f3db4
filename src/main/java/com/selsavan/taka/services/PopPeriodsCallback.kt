package com.selsavan.taka.services

import com.selsavan.domoutils.Action1
import com.selsavan.taka.model.PopAvailablePeriods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PopPeriodsCallback(private val onPopPeriodsLoaded: Action1<PopAvailablePeriods?>?): Callback<PopAvailablePeriods> {
    /**
     * Failures are ignored and the listener is not called.
     */
    override fun onFailure(call: Call<PopAvailablePeriods>, t: Throwable) {
    }

    override fun onResponse(call: Call<PopAvailablePeriods>,
                            response: Response<PopAvailablePeriods>) {
        // On an error response the listener gets an empty PopAvailablePeriods instead of null.
        // A null listener is not called on this path either.
        if (!response.isSuccessful) {
            onPopPeriodsLoaded?.run(PopAvailablePeriods())
            return
        }
        val popAvailablePeriods = response.body()
        onPopPeriodsLoaded?.run(popAvailablePeriods)
    }
}
