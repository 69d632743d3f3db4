/*
 * Fetches landing destinations with blocking Retrofit calls, so the instance methods must run off
 * the main thread. getUserLandingEntities caches the MOBILE entity as "TYPE:ID", and
 * getLandingIntent later turns that string into a HomeActivity intent for a card or a page.
 * getCustomerLandingPage caches a separate value and clears it on any failure.
 */
package com.selsavan.taka.services

import android.content.Context
import android.content.Intent
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.model.networkresponse.LandingEntity
import com.selsavan.taka.network.Api
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

class LandingsService : BaseService() {
    companion object {
        fun getLandingIntent(context: Context): Intent? =
                when (val landingEntity = Prefs.landingEntity) {
                    null -> null
                    else -> if (landingEntity.startsWith("CARD:"))
                            // substring(5) drops the "CARD:" prefix, so "CARD:42" opens card "42".
                            // Every other type goes to the page branch, which also drops the first
                            // five characters.
                            HomeActivity.newIntent(context, false, null, R.id.cardAction,
                                    NewCardDetailsFragment.newBundle(landingEntity.substring(5)))
                    else
                        HomeActivity.newIntent(context, false, null, R.id.pageAction,
                                PageFragment.getBundle(landingEntity.substring(5)))
                }
    }

    @Inject
    lateinit var landingsApi: Api.Landings

    // SYNCHRONOUS: Calls in this service are made synchronously.

    // Fetches the customer's landing page and caches it.
    fun getCustomerLandingPage() {
        try {
            // execute() blocks the calling thread until a response arrives or an IOException is
            // thrown.
            val response = landingsApi.getCustomerLandingPage().execute()
            if (response.isSuccessful) {
                val data = response.body()
                Prefs.customerLandingPage = data?.value
            } else {
                // Clearing the cache stops a stale landing page from outliving a failed refresh.
                Prefs.customerLandingPage = null
                Timber.wtf("Failed request for customer's landing page: %s", response.errorBody())
            }
        } catch (e: IOException) {
            Prefs.customerLandingPage = null
            Timber.wtf(e, "Exception getting customer's landing page")
        }
    }

    // Gets the landing entity data for the current user and caches the MOBILE landing entity.
    fun getUserLandingEntities(): List<LandingEntity>? {
        try {
            val response = landingsApi.loadUserLandingEntities().execute()
            if (response.isSuccessful) {
                val data = response.body()
                // only the MOBILE landing entity is used
                val mobileEntity = data?.firstOrNull { it.target == "MOBILE" }
                // Without a MOBILE entity, the previously cached landingEntity stays as it was.
                if (mobileEntity != null) {
                    // cache the type and ID combined so we may directly navigate to the landing page
                    Prefs.landingEntity = mobileEntity.type + ":" + mobileEntity.id
                }
                // The whole list is returned, non-MOBILE entries included, and it is null when the
                // response has no body.
                return data
            } else {
                Timber.wtf("Failed request for user's landing page: %s", response.errorBody())
            }
        } catch (e: IOException) {
            Timber.wtf(e, "Exception getting user's landing page")
        }

        return null
    }
}
