/*
 * Turns a page-layout interaction into navigation: openLink sends it to a native screen, to in-app
 * deep-link dispatch or to a web screen, based on the interaction's type, entity type and URL.
 * getFeatureIntent and getWebIntent build the intents that openLink starts. When the interaction
 * asks to persist filters, the private drill helpers carry the current page's column filters and
 * analyzer variables onto the drilled page. getSelectedTabs separately reads a page's selected tab
 * ids from the layout content provider.
 */
package com.selsavan.taka.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.findFragment
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.WebActivity
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.DataAppFragment
import com.selsavan.taka.fragments.DataSourceDetailsFragment
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.fragments.PageLayoutFragment.Interaction
import com.selsavan.taka.fragments.ProfileNavFragment
import com.selsavan.taka.fragments.ProjectDetailsFragment
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.model.contracts.LayoutContent
import com.selsavan.taka.services.PageLayoutService
import java.util.UUID

/**
 * Holds only companion functions, and the JvmStatic ones are callable from Java as static methods
 * of this class.
 */
class PageLayoutUtils {
    companion object {
        /**
         * Does nothing without a host activity. Most native targets navigate at once through
         * view.navigate, while web and feature targets yield an Intent that is started at the end
         * with the default enter transition. An entity type not listed in the when leaves the
         * intent null, so nothing opens.
         */
        @JvmStatic
        fun openLink(view: View, interaction: Interaction, pageFilters: Map<String, List<ColumnFilter>>? = null, dataAppId: String? = null, variables: Array<AnalyzerVariable>? = null) {
            val activity = view.activityOrNull()
            if (activity != null) {
                var intent: Intent? = null
                // Only a DOMOLINK with an entity type is routed by entity, and any other
                // interaction, including a DOMOLINK lacking an entity type, is handled as a URL
                // below.
                if (PageLayoutService.DOMOLINK == interaction.type && interaction.entityType != null) {
                    when(interaction.entityType) {
                        "knowledge_base" -> intent = getWebIntent(interaction.url, activity)
                        "feature" -> {
                            intent = getFeatureIntent(view, interaction)
                        }
                        "dojo_message" -> intent = getWebIntent(interaction.url, activity)
                        "connector" -> intent = getWebIntent(interaction.url, activity)
                        "project" -> interaction.entityId?.let { id -> view.navigate(R.id.projectDetailsAction, ProjectDetailsFragment.getBundle(id)) }
                        "card" -> view.navigate(
                            R.id.cardAction, NewCardDetailsFragment.newBundle(interaction.entityId, null, null, false, false, null,
                            false, null, null, false, null,
                            interaction.displayMode == "PRESENTATION")
                        )
                        "page" -> {
                            // Both helpers return null unless the interaction persists filters, so
                            // the drilled page then gets no carried-over filters or variables.
                            val filters = getFiltersForDrillPage(pageFilters, interaction)
                            val analyzerVariables = getVariablesForDrillPage(variables, interaction)
                            // APP_NAVIGATION drills inside the enclosing DataAppFragment and needs
                            // a data app id, so with a null dataAppId nothing opens; other display
                            // modes navigate to a standalone page.
                            if (interaction.displayMode == "APP_NAVIGATION") {
                                dataAppId?.let{
                                    // The same random variant is put in the bundle and passed to
                                    // openDrillPage, so both name one drill instance.
                                    val newDataAppVariant = UUID.randomUUID().toString()
                                    val bundle = DataAppFragment.getBundle(dataAppId, false, interaction.entityId, filters, null, analyzerVariables, newDataAppVariant)
                                    (view.findFragment<PageLayoutFragment>().parentFragment as? DataAppFragment)?.openDrillPage(bundle, interaction.entityId, newDataAppVariant)
                                }
                            } else view.navigate(R.id.pageAction, PageFragment.getBundle(interaction.entityId, null, null, false, false, null, null, null, dataAppId, null, null))
                        }

                        "user" -> interaction.entityId?.let{
                            view.navigate(R.id.profileAction, ProfileNavFragment.getBundle(it))
                        }
                        "dataset" -> interaction.entityId?.let{
                            view.navigate(R.id.datasourceDetailsAction, DataSourceDetailsFragment.getBundle(it))
                        }
                        "dataflow" -> intent = getWebIntent(interaction.url, activity)
                    }
                } else {
                    // A null URL leaves uri null, which makes the host check below false and falls
                    // through to getWebIntent, which then returns null.
                    var uri: Uri? = null
                    if (interaction.url != null)
                        uri = Uri.parse(interaction.url)
                    // Hosts ending in either listed domain suffix are handed to
                    // UriToIntentMapperUtil as an ACTION_VIEW intent instead of opening a web
                    // screen.
                    if (uri?.host?.endsWith("selsavan.com") == true || uri?.host?.endsWith("domo.buzz") == true) {
                        val action = Intent()
                        action.action = Intent.ACTION_VIEW
                        action.data = uri
                        UriToIntentMapperUtil.dispatchIntent(activity, action, view)
                        // Returning here skips the startActivity and enter transition below.
                        return
                    }
                    // Any other URL, relative or absolute, is opened in WebActivity.
                    intent = getWebIntent(interaction.url, activity)
                }
                if (intent != null) {
                    activity.startActivity(intent)
                    ViewUtils.defaultEnterTransition(activity)
                }
            }
        }

        /**
         * Handles opening feature related links either in a WebView or a native screen
         */
        @JvmStatic
        fun getFeatureIntent(view: View, interaction: Interaction?): Intent? {
            // Entity ids 3, 10, 4 and 40 each map to one HomeActivity nav menu name; on a
            // HomeActivity the menu is switched in place, and elsewhere a HomeActivity intent
            // carrying that name is built.
            var intent: Intent? = null
            val activity = view.activityOrNull()
            interaction?.entityId?.let {
                when (it.toInt()) {
                    3 -> {
                        // Without an activity the let block exits with intent still null, and the
                        // final fallback also needs an activity, so the method returns null.
                        if (activity == null) return@let
                        if (activity is HomeActivity) activity.navMenuClicked("help")
                        else intent = HomeActivity.newIntent(activity, false,
                            null, null, null,
                            null, null, null,
                            "help")
                    }

                    10 -> {
                        if (activity == null) return@let
                        if (activity is HomeActivity) activity.navMenuClicked("alertCenter")
                        else intent = HomeActivity.newIntent(activity, false, null, null, null, null, null, null, "alertCenter")
                    }
                    4 -> {
                        if (activity == null) return@let
                        if (activity is HomeActivity) activity.navMenuClicked("marketplace")
                        else intent = HomeActivity.newIntent(activity, false, null, null, null, null, null, null, "marketplace")
                    }

                    40 -> {
                        if (activity == null) return@let
                        if (activity is HomeActivity) activity.navMenuClicked("certificationCenter")
                        else intent = HomeActivity.newIntent(activity, false,
                            null, null, null,
                            null, null, null,
                            "certificationCenter")
                    }

                    else -> {
                        // Any other id goes to the help-center destination and returns null at
                        // once, bypassing the web fallback.
                        view.navigate(R.id.rootHelpCenter, null)
                        return null
                    }
                }
            }
            // Reached with a null intent when entityId is null or when a HomeActivity switched its
            // menu in place; the interaction URL, if present, then becomes a web intent.
            if (interaction != null && activity != null && intent == null) {
                intent = getWebIntent(interaction.url, activity)
            }
            return intent
        }

        @JvmStatic
        fun getWebIntent(initialUrl: String?, activity: Activity): Intent? {
            var url = initialUrl
            if (url != null) {
                // Anything not starting with "http", which also covers "https", is treated as
                // relative to the API endpoint, so "/x" becomes the endpoint URL followed by "/x";
                // the same URL is passed as both WebActivity arguments.
                if (!url.startsWith("http")) {
                    url = DomoApplication.getApplicationComponent().apiEndpoint.url + url
                }
                return WebActivity.newIntent(activity, url, url)
            }
            return null
        }

        /**
         * Returns the tabId of each LayoutContent row for pageId whose isSelected is "1"; a null
         * resolver or null cursor gives an empty set, and duplicate tab ids collapse into one
         * entry.
         */
        fun getSelectedTabs(pageId: String): MutableSet<String> {
            val selectedTabs = mutableSetOf<String>()
            val cr = DomoApplication.get().contentResolver
            if (cr != null) {
                cr.query(LayoutContent.CONTENT_URI, arrayOf("tabId"),
                    "contentPageUrn=? AND isSelected=?",
                    arrayOf(pageId, "1"), null)
                    ?.use {
                        while (it.moveToNext()) {
                            selectedTabs.add(it.getString(0))
                        }
                    }
            }
            return selectedTabs
        }

        /**
         * Returns the [AnalyzerVariable]s to carry over to the page to be drilled, with their page id set to
         * that page, or null if the interaction does not persist filters
         */
        private fun getVariablesForDrillPage(variables: Array<AnalyzerVariable>?, interaction: Interaction): Array<AnalyzerVariable>? {
            val persistedVariables = mutableListOf<AnalyzerVariable>()
            // A null persistFilters counts as false, so null is returned.
            val persistFilters: Boolean = interaction.persistFilters ?: false
            if (persistFilters) {
                // Each given variable object has its pageId set to the drilled page and is
                // collected; a null entityId or null variables yields an empty array rather than
                // null.
                interaction.entityId?.let { drilledPageId ->
                    variables?.map { variableMap ->
                        variableMap.pageId = drilledPageId
                        persistedVariables.add(variableMap)
                    }
                }
                if (persistedVariables.size > 0) return persistedVariables.toTypedArray()
                return arrayOf<AnalyzerVariable>()
            } else return null
        }

        /**
         * Returns copies of the [ColumnFilter]s to carry over to the page to be drilled, moved to that page
         * with a new unique id, or null if the interaction does not persist filters
         */
        private fun getFiltersForDrillPage(contentFilterMap: Map<String, List<ColumnFilter>>?, interaction: Interaction): Array<ColumnFilter>? {
            val persistedFilters = mutableListOf<ColumnFilter>()
            // As with variables, a null persistFilters counts as false and yields null.
            val persistFilters: Boolean = interaction.persistFilters ?: false
            if (persistFilters) {
                interaction.entityId?.let { drilledPageId ->
                    contentFilterMap?.forEach { (rootCardId, cardFilters) ->
                        cardFilters.forEach {
                            // Each copy keeps the source's slicer flag, moves to the drilled page,
                            // drops its card id and gets a fresh random unique id, so copies never
                            // share an id with their sources.
                            val copy = ColumnFilter.copy(it, it.isSlicer)
                            copy.setPageId(drilledPageId)
                            (copy.columnDataFilter as ColumnDataFilterRecord.Adapter).setCardId(null)
                            (copy.columnDataFilter as ColumnDataFilterRecord.Adapter).setUniqueId(UUID.randomUUID().toString())
                            persistedFilters.add(copy)
                        }
                    }
                }
                // An empty array means persistence was requested but nothing was carried over,
                // unlike null, which means persistence was off.
                if (persistedFilters.size > 0) return persistedFilters.toTypedArray()
                return arrayOf<ColumnFilter>()
            } else return null
        }
    }
}
