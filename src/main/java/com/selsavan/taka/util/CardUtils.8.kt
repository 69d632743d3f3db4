package com.selsavan.taka.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DeepLinkManagerActivity
import com.selsavan.taka.events.LoadDrillEvent
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardStat
import com.selsavan.taka.model.contracts.PageCardVariable
import com.selsavan.taka.model.contracts.PageCardVariableRecord
import com.selsavan.taka.model.contracts.Slicer
import com.selsavan.taka.model.contracts.SlicerRecord
import com.selsavan.taka.model.contracts.Subscription
import com.selsavan.taka.model.networkresponse.ErrorResponse
import com.selsavan.taka.services.PageService
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import timber.log.Timber

class CardUtils(context: Context) {

    @Inject
    lateinit var pageService: PageService

    companion object {
        // Captures the contents of the "filters" array in a drill path JSON string
        private val filterPattern = Pattern.compile("\\{\"filters\":\\[(.*)\\].*\\}")

        /**
         * Returns the first matching row only. Returns null when there is no row or no cursor.
         */
        fun getPageDefaultVariable(pageId: String, functionId: Long): PageCardVariable? {
            val cursorLoader = DomoApplication.get().contentResolver.query(PageCardVariable.CONTENT_URI, null, "pageId=? AND functionId=?", arrayOf(pageId, functionId.toString()), null)
            cursorLoader?.use {
                if (it.moveToFirst()) {
                    return PageCardVariableRecord.buildFromCursor(it)
                }
            }
            return null
        }

        @JvmStatic
        @Suppress("ComplexCondition", "ComplexMethod", "LongParameterList")
        fun getPngPreviewUrl(
            width: Int,
            height: Int,
            urn: String?,
            chartView: CardViewState?,
            davinci: Boolean,
            card: Card?,
            style: PageLayoutFragment.Style?,
            uniqueCardId: String?,
            overridePeriods: Boolean?,
            isDarkMode: Boolean,
            cardLoadContext: CardLoadContext?,
            locale: Locale,
        ): String {
            val res = DomoApplication.get().resources
            val apiEndpoint = DomoApplication.getApplicationComponent().apiEndpoint
            // scale is the pixel size of R.dimen.one_dp. It is sent with two decimals, for example
            // 2.75.
            val scale = res.getDimension(R.dimen.one_dp)
            val path: String
            if (davinci) {
                // The davinci URL carries no size, colour or dark-mode query parameters. Those
                // settings reach it only through the payload added below.
                path = String.format(
                    Locale.US, "%s/api/davinci/v1/image/png/%s",
                    apiEndpoint.url,
                    urn,
                )
            } else {
                val parts = if (DomoApplication.isSaasSaasUser()) "summary" else "summary,pdp"
                // Locale.US keeps "%.2f" using a dot whatever the device locale is. The locale
                // parameter itself uses a hyphen, so en_US becomes en-US.
                path = String.format(
                    Locale.US, "%s/api/content/v1/cards/kpi/%s/render/png?width=%d&height=%d&mobile=true&transparent=true&scale=%.2f&parts=%s&locale=%s&darkMode=%s",
                    apiEndpoint.url,
                    urn,
                    width,
                    height,
                    scale,
                    parts,
                    locale.toString().replace("_", "-"),
                    isDarkMode && (style == null || style.backgroundId == -1),
                )
            }
            var finalUrl = path
            // The leading '#' is removed so the hex value fits the query string. For example,
            // "#FFFFFF" becomes "FFFFFF", which is used for both text and scale-line colour.
            val textColor = style?.textColor?.removePrefix("#")
            if (!textColor.isNullOrBlank() && !davinci) {
                val textColorPath = String.format(Locale.US, "&textColor=%s&scaleLineColor=%s", textColor, textColor)
                finalUrl += textColorPath
            }
            // Without a view state, davinci or a style, the URL is returned with no payload.
            if (chartView != null || davinci || style != null) {
                // A sumo table with no view state gets a new "supertable" state.
                val state = if (chartView == null &&
                    card?.type() != null &&
                    CardTypeUtil.isSumoTable(card)
                ) {
                    CardViewState.CardViewStateBuilder().type("supertable").build()
                } else if (chartView?.type == null &&
                    card?.type() != null &&
                    CardTypeUtil.isSumoTable(card)
                ) {
                    // Here the caller's own chartView is changed. Its type stays "supertable"
                    // after this call returns.
                    chartView?.type = "supertable"
                    chartView
                } else {
                    chartView
                }

                val dStyle = if (davinci) {
                    getDavinciStyle(style)
                } else {
                    null
                }
                finalUrl = addCSRPostBodyPayload(
                    scale,
                    height,
                    width,
                    finalUrl,
                    style?.textColor,
                    style?.backgroundId ?: -1,
                    style?.summaryNumberOnly ?: false,
                    davinci,
                    state,
                    urn,
                    uniqueCardId,
                    overridePeriods,
                    isDarkMode,
                    card?.exclusions()?.acceptFilters() ?: true,
                    card?.exclusions()?.acceptSegments() ?: true,
                    card?.exclusions()?.acceptDateFilter() != false,
                    cardLoadContext,
                    CardTypeUtil.isDavinciNotebook(card),
                    dStyle,
                    locale,
                )
            }
            return finalUrl
        }

        /**
         * Returns an empty array when the card has no slicers or the query yields no cursor.
         */
        fun getSlicers(cardId: String): Array<ColumnFilter> {
            val slicers = ArrayList<ColumnFilter>()
            val cursorLoader = DomoApplication.get().contentResolver.query(Slicer.CONTENT_URI, null, "cardId=?", arrayOf(cardId), null)
            cursorLoader?.use {
                if (it.moveToFirst()) {
                    do {
                        val slicer = SlicerRecord.buildFromCursor(it)
                        slicers.add(ColumnFilter(slicer as SlicerRecord.Adapter))
                    } while (it.moveToNext())
                }
            }
            return slicers.toTypedArray()
        }

        /**
         * access is compared with the string "1". Column 0 is userId because that is the only
         * projected column.
         */
        @JvmStatic
        fun getUsersWithCardAccess(cardId: String): List<String> {
            val users = LinkedList<String>()
            val cursorLoader = DomoApplication.get().contentResolver.query(CardStat.CONTENT_URI, arrayOf("userId"),
                "cardId=? and access=?",
                arrayOf(cardId,
                    "1",
                ), null)
            cursorLoader?.use {
                if (it.moveToFirst()) {
                    do {
                        users.add(it.getString(0))
                    } while (it.moveToNext())
                }
            }
            return users
        }

        /**
         * A null id returns false without querying.
         */
        fun hasSubscriptions(cardId: String?): Boolean {
            if (cardId == null) {
                return false
            }
            val cursorLoader = DomoApplication.get().contentResolver.query(Subscription.CONTENT_URI, arrayOf("subscriptionCardId"), "subscriptionCardId=?", arrayOf(cardId), null)
            cursorLoader?.use {
                if (it.count > 0) {
                    return true
                }
            }
            return false
        }

        /**
         * The match is exact and case-sensitive against these six strings. Null returns false.
         */
        @Suppress("ComplexCondition")
        fun isValuesOperator(operator: String?): Boolean {
            return "EQUALS" == operator || "NOT_EQUALS" == operator || "GREATER_THAN" == operator || "GREAT_THAN_EQUALS_TO" == operator || "LESS_THAN" == operator || "LESS_THAN_EQUALS_TO" == operator
        }

        fun loadDrill(filter: String, activity: Activity?) {
            val matcher = filterPattern.matcher(filter)
            if (matcher.matches()) {
                // The captured contents are wrapped in brackets again so Gson can read them as an
                // array. An empty capture gives "[]".
                val jsonString = "[" + (matcher.group(1) ?: "") + "]"
                try {
                    val slicersList = DomoApplication.getGsonWithTypeAdapters().fromJson(jsonString, Array<ColumnFilter>::class.java)
                    slicersList?.let { FilterUtils.enableColumnFilters(it) }
                    DomoApplication.post(LoadDrillEvent(slicersList))
                } catch (e: Throwable) {
                    Timber.wtf(e, "Couldn't parse the filters!!!!!!!!!")
                }
            } else if (filter.contains("\"link\":")) {
                val phoenixLink = DomoApplication.getDefaultGson().fromJson(filter, PhoenixLink::class.java)
                activity?.let {
                    phoenixLink.link?.url?.let { url ->
                        openLink(it, url, true)
                    }
                }
            }
        }

        @JvmStatic
        fun normalizeDataType(columnFilters: Array<ColumnFilter>?) {
            columnFilters?.forEach {
                it.setDataType(TableUtils.normalizeType(it.dataType()))
            }
        }

        @Suppress("ComplexCondition")
        fun openLink(context: Context, path: String, handleRelativeDomoLinks: Boolean, view: View? = null) {
            if (!TextUtils.isEmpty(path)) {
                var transformedPath = path
                val isRelative = path.startsWith('/')
                if (isRelative && handleRelativeDomoLinks) {
                    val server = DomoApplication.getApplicationComponent().authManager.server
                    // The path already begins with '/', so it is appended directly after the
                    // server. This happens only for relative paths when handleRelativeDomoLinks is
                    // set.
                    transformedPath = """$server$path"""
                }
                if (!transformedPath.startsWith("http://") && !transformedPath.startsWith("https://") && !transformedPath.startsWith("ftp://") && !transformedPath.startsWith("mailto:")) {
                    transformedPath = """https://$transformedPath"""
                } else if (transformedPath.startsWith("http:")) {
                    transformedPath = transformedPath.replaceFirst("http:".toRegex(), "https:")
                }
                try {
                    // The message string is built only when a Timber tree is planted.
                    if (Timber.treeCount() > 0) {
                        Timber.d("Opening link path: $transformedPath")
                    }
                    val intent = Intent(context, DeepLinkManagerActivity::class.java)
                    intent.data = Uri.parse(transformedPath)
                    UriToIntentMapperUtil.dispatchIntent(context, intent, view)
                } catch (e: ActivityNotFoundException) {
                    if (Timber.treeCount() > 0) {
                        Timber.wtf(e, "Couldn't open path $transformedPath")
                    }
                }
            }
        }

        @JvmStatic
        fun powerUpApp(fragment: Fragment, deploymentId: Long?, appId: String?, pageId: String?, registryId: String?, selectAssigneeLauncher: ActivityResultLauncher<Intent>) {
            // The message and the connect button depend on the same condition: both deploymentId
            // and appId must be present.
            val messageStringId = if (deploymentId != null && appId != null) R.string.app_connect_message else R.string.app_assign_message
            // No dialog is shown when the fragment has no activity.
            fragment.activity?.let { activity ->
                val dialog = MaterialDialog(activity)
                dialog.title(R.string.app_assign_title)
                dialog.message(messageStringId)
                dialog.neutralButton(R.string.not_now)
                if (deploymentId != null && appId != null) {
                    dialog.negativeButton(R.string.connect) {
                        // A missing pageId is passed as an empty string.
                        DomoApplication.getApplicationComponent().appService.launch(fragment, pageId ?: "", appId, deploymentId, registryId)
                    }
                }
                dialog.positiveButton(R.string.assign_task) {
                    onAssignClick(activity, selectAssigneeLauncher)
                }
                dialog.show()
            }
        }

        private fun onAssignClick(activity: Activity, selectAssigneeLauncher: ActivityResultLauncher<Intent>) {
            IntentUtils.selectAssignee(activity, selectAssigneeLauncher)
        }

        @JvmStatic
        fun removeCardFromHome(card: Card?, activity: Activity) {
            if (card != null) {
                val service = DomoApplication.getApplicationComponent().pageService
                service!!.removeTileFromHome(getCardId(card), "card")
                Snackbar.make(activity.findViewById(android.R.id.content), R.string.removed_from_home, Snackbar.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun requestCardAccess(view: View, cardId: String, cardTitle: String, ownerId: String, ownerName: String?) {
            // Every failure path logs and shows one generic error snackbar.
            val fallback: (String?) -> Unit = { message ->
                Timber.e(message)
                Snackbar.make(view, R.string.unknown_error, Snackbar.LENGTH_SHORT).show()
            }
            val currentUser = DomoApplication.getCurrentUser()
            // The name is read before the coroutine starts, so the confirmation uses the user
            // current at the time of the request.
            val currentName = currentUser?.displayName ?: ""
            val weakView = WeakReference(view)

            // This runs on the main thread because the snackbars are created inside the coroutine.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val response = DomoApplication.getApplicationComponent().apiEndpoint.requestCardAccess(
                        "application/json",
                        ownerId,
                        cardId,
                    )
                    val wasSuccessful = DomoService.handleNetworkApiResponse(weakView.get(), response)
                    if (!wasSuccessful) {
                        fallback(null)
                    } else {
                        // The confirmation is shown only if the view is still reachable. Otherwise
                        // the generic error appears.
                        val root = weakView.get()
                        if (root == null) {
                            fallback(null)
                        } else {
                            Snackbar.make(root, String.format(root.context.getString(R.string.request_access_confirmation), currentName, ownerName, cardTitle), Snackbar.LENGTH_LONG).show()
                        }
                    }
                } catch (e: Exception) {
                    fallback(e.message)
                }
            }
        }

        @JvmStatic
        fun requestPdpAccess(view: View, card: Card) {
            val fallback: (String?) -> Unit = { message ->
                Timber.e(message)
                Snackbar.make(view, R.string.unknown_error, Snackbar.LENGTH_SHORT).show()
            }
            val errorJson = card.errorJson()
            val response = DomoApplication.getGsonWithTypeAdapters().fromJson(errorJson, ErrorResponse::class.java)
            if (response == null) {
                fallback("Null ErrorResponse")
                return
            }
            val errorInfo = response.errorInfo
            if (errorInfo == null) {
                fallback("Null ErrorInfo")
                return
            }
            val dsId = errorInfo.datasourceId
            val datasourceOwnerId = errorInfo.datasourceOwnerId
            val dataSourceOwnerName = errorInfo.dataSourceOwnerName
            if (dsId == null || datasourceOwnerId == null || dataSourceOwnerName == null) {
                fallback("Null in $dsId,$datasourceOwnerId,$dataSourceOwnerName")
                return
            }
            val subscription = ModelUtils.getSubscription(dsId)
            // A subscription with an empty name falls back to the generic data source label.
            val dataSourceName = if (subscription != null && !TextUtils.isEmpty(subscription.dataSourceName())) {
                subscription.dataSourceName()
            } else {
                view.context.getString(R.string.data_source)
            }

            val weakView = WeakReference(view)
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val responseAcr = DomoApplication.getApplicationComponent().apiEndpoint.requestDataSourceAccess(
                        "application/json",
                        datasourceOwnerId,
                        dsId,
                    )
                    val status = DomoService.handleNetworkApiResponse(weakView.get(), responseAcr)
                    if (!status) {
                        fallback(null)
                    } else {
                        val root2 = weakView.get()
                        if (root2 == null) {
                            fallback(null)
                        } else {
                            // The current user is read here, after the request finishes, unlike in
                            // requestCardAccess.
                            Snackbar.make(root2, String.format(root2.context.getString(R.string.request_access_confirmation), DomoApplication.getCurrentUser()?.displayName ?: "", dataSourceOwnerName, dataSourceName), Snackbar.LENGTH_LONG).show()
                        }
                    }
                } catch (e: Exception) {
                    fallback(e.message)
                }
            }
        }
    }
}
