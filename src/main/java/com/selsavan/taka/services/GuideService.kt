/*
 * Tracks which server-side guides the user has not yet seen and caches them in Prefs as
 * comma-separated ID strings: one string for the fixed ALL_GUIDES set, another for page guides
 * named PAGE_GUIDE_ID_PREFIX plus a page ID. The load methods fetch view counts and overwrite
 * those strings. The has-viewed checks read whatever the last load or local removal left there,
 * and the set-viewed methods remove an ID locally before telling the server.
 */
package com.selsavan.taka.services

import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.networkrequest.GuideUpdateRequest
import com.selsavan.taka.network.Api
import com.selsavan.taka.util.ModelUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

class GuideService : BaseService() {
    companion object {
        const val GUIDE_DASHBOARD = "bib.overlay-dashboard"
        const val GUIDE_DEPARTMENTS = "bib.overlay-departments"
        const val GUIDE_DEPARTMENT_DASHBOARDS = "bib.overlay-department-dashboards"
        const val GUIDE_INDUSTRY = "bib.overlay-industry"
        const val GUIDE_CARD_DETAILS_ONBOARDING = "carddetails.onboarding"
        const val GUIDE_APPROVALS_DATASET = "ac-dataset-submitter-disclaimer"
        const val GUIDE_INTERACTIVE_DASHBOARDS = "introduction.to.interactive.pages"
        const val GUIDE_DATA_APPS = "data-app.first-home-visit"

        private const val PAGE_GUIDE_ID_PREFIX = "bib.dashboard-description-"

        /**
         * This list is used both as the request list and as the filter for unviewedGuideIds, so an
         * ID missing here is never cached as unviewed.
         */
        private val ALL_GUIDES = listOf(GUIDE_INDUSTRY, GUIDE_DEPARTMENTS, GUIDE_DEPARTMENT_DASHBOARDS, GUIDE_DASHBOARD,
                GUIDE_CARD_DETAILS_ONBOARDING, GUIDE_APPROVALS_DATASET, GUIDE_INTERACTIVE_DASHBOARDS,
                GUIDE_DATA_APPS)
    }

    @Inject
    lateinit var api: Api.Guide

    /**
     * An ID counts as viewed whenever it is absent from the cache. An empty cache splits into one
     * empty string, so every guide then reads as viewed.
     */
    fun hasViewedGuide(guideId: String): Boolean =
            !Prefs.unviewedGuideIds.split(',').contains(guideId)

    fun hasViewedPageGuide(pageId: String): Boolean =
            !Prefs.unviewedPageGuideIds.split(',').contains(PAGE_GUIDE_ID_PREFIX + pageId)

    fun loadUnviewedGuides() {
        // awaitResult suspends instead of blocking, so the Prefs write below happens on the main
        // thread.
        GlobalScope.async(Dispatchers.Main) {
            val result = api.fetchGuides(ALL_GUIDES).awaitResult()

            when (result) {
                is Result.Ok -> {
                    // an absent 'count' means the user HAS viewed the guide, so filter out guides with absent or 0 count
                    val unviewedGuides = result.value.filter { it.view?.count ?: 0 > 0 }.map { it.id }
                    // intersect keeps the ALL_GUIDES order and drops IDs that were not requested.
                    // For example, counts of 2 for industry and 0 for dashboard serialize to
                    // "bib.overlay-industry".
                    val serialized = ALL_GUIDES.intersect(unviewedGuides).joinToString(",")
                    Prefs.unviewedGuideIds = serialized
                }
                else -> {
                    Prefs.unviewedGuideIds = "" // don't show any guides next time
                }
            }
        }
    }

    fun loadUnviewedPageGuides(departmentId: String) {
        // With the feature off, nothing is fetched and the page cache keeps its earlier value.
        if (!FeatureService.isFeatureEnabled("simple-bib")) {
            return
        }
        GlobalScope.async(Dispatchers.Main) {
            val pageGuideIds = mutableListOf<String>()
            ModelUtils.getChildPageIds(departmentId).mapTo(pageGuideIds) { PAGE_GUIDE_ID_PREFIX + it }
            // With no child pages, no request is sent and the cache stays untouched, unlike a
            // failed request, which clears it.
            if (pageGuideIds.isEmpty()) {
                return@async
            }

            val result = api.fetchGuides(pageGuideIds.toList()).awaitResult()
            when (result) {
                is Result.Ok -> {
                    // an absent 'count' means the user HAS viewed the guide, so filter out guides with absent or 0 count
                    val unviewedGuides = result.value.filter { it.view?.count ?: 0 > 0 }.map { it.id }
                    val serialized = pageGuideIds.intersect(unviewedGuides).joinToString(",")
                    Prefs.unviewedPageGuideIds = serialized
                }
                else -> {
                    Prefs.unviewedPageGuideIds = "" // don't show any guides next time
                }
            }
        }
    }

    fun resetGuides() {
        // This runs on the default dispatcher, so the blocking execute() stays off the main
        // thread; the response is never read.
        GlobalScope.async {
            api.resetGuides().execute()
        }
    }

    fun setGuideViewed(guideId: String) {
        // optimistically update the cached guide state
        if (ALL_GUIDES.contains(guideId)) {
            val unviewedGuides = Prefs.unviewedGuideIds.split(',').toMutableList()
            unviewedGuides.remove(guideId)
            Prefs.unviewedGuideIds = unviewedGuides.joinToString(",")
        }

        GlobalScope.async {
            api.updateGuides(GuideUpdateRequest(listOf(guideId), true, true)).execute()
        }
    }

    fun setPageGuideViewed(pageId: String) {
        // optimistically update the cached guide state so we don't show it again
        val unviewedPageGuideIds = Prefs.unviewedPageGuideIds.split(',').toMutableList()
        unviewedPageGuideIds.remove(PAGE_GUIDE_ID_PREFIX + pageId)
        Prefs.unviewedPageGuideIds = unviewedPageGuideIds.joinToString(",")

        // The page cache is cleared above because setGuideViewed only edits the fixed-guide cache;
        // this call still sends the prefixed ID to the server.
        setGuideViewed(PAGE_GUIDE_ID_PREFIX + pageId)
    }
}
