/*
 * Keeps home-screen widgets that each show one saved card up to date. Update and resize events,
 * plus the two public update entry points, all lead to configure. configure reads the widget's
 * saved options on an IO coroutine, then on the main thread either shows a login view when the
 * saved account is not the signed-in one, or reloads the card and calls loadWidget. loadWidget
 * fills in the title, summary and certification, pushes that at once, and then fills the image
 * area later with a Picasso image or a table drawn off-screen. When there is no connection, a
 * single job is scheduled instead of updating.
 */
package com.selsavan.taka.widgets

import android.accounts.Account
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.LogOutActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.data.room.repository.WidgetOptionsRepository
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.isDarkMode
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CertificationStates
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.sumotable.SumoTable
import com.selsavan.taka.model.sumotable.SumoTableBuilder
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.util.ModelUtils
import com.inqbarna.tablefixheaders.DomoTableLayout
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class CardWidgetProvider : AppWidgetProvider() {

    /**
     * Any resize reruns the full configure path, so the preview image or table is requested again
     * at the new size.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        configure(context, appWidgetId)
    }

    /**
     * Delegates to updateWidgets, which checks connectivity before loading anything.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateWidgets(context, appWidgetIds)
    }

    companion object {
        /**
         * Put on the card-opening intent with the value true so the opened screen can tell the
         * launch came from a widget.
         */
        const val EXTRA_WIDGET_LINK = "widgetLink"

        /**
         * Widgets narrower than this show only the icon. The value is lazy, so the dp-to-px
         * conversion runs on first use only.
         */
        private val titleMinWidth by lazy { DisplayUtils.dpToPx(80f).toInt() }
        /**
         * This height and the summary height are taken off the widget height in
         * setupCardInformation to get the space left for the image.
         */
        private val headerContainerHeight by lazy { DisplayUtils.dpToPx(42f).toInt() }
        private val summaryContainerHeight by lazy { DisplayUtils.dpToPx(22f).toInt() }

        /**
         * Checks for an active cellular, Wi-Fi or ethernet connection.
         */
        private fun isNetworkAvailable(context: Context): Boolean {
            // Stays false if the capability query throws, so a failed check counts as offline and
            // leads to a deferred job.
            var result = false
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            try {
                val networkCapabilities = connectivityManager.let {
                    it.getNetworkCapabilities(it.activeNetwork)
                }

                // Wi-Fi, cellular or ethernet is enough. A null capabilities object, or any other
                // transport alone, gives false.
                result = when {
                    (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        ?: false) -> true
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        ?: false -> true
                    (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        ?: false) -> true
                    else -> false
                }
            } catch (e: Exception) {
                Timber.wtf("Could not check network")
            }
            return result
        }


        /**
         * Renders one widget from an already loaded card. It pushes the views twice: once right
         * away with text and thumbnail, and again when the image or table bitmap is ready.
         */
        fun loadWidget(context: Context, appWidgetId: Int, cardId: String, card: CardAndFullJoinDataView) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetOptions: Bundle = appWidgetManager.getAppWidgetOptions(appWidgetId)
            // Width comes from the minimum-width option and height from the maximum-height option.
            // Both are stored in dp and converted to pixels here.
            val width = DisplayUtils.dpToPx(appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH).toFloat()).toInt()
            val height = DisplayUtils.dpToPx(appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT).toFloat()).toInt()

            val views = RemoteViews(context.packageName, R.layout.widget_card_view)

            val cardIntent =
                ZeroNavigationActivity.newIntent(context, R.id.cardAction, NewCardDetailsFragment.newBundle(cardId))
            cardIntent.putExtra(EXTRA_WIDGET_LINK, true)
            // The widget id is the request code, so each widget gets its own PendingIntent. With
            // one shared code, FLAG_UPDATE_CURRENT would let widgets overwrite each other's card
            // extras.
            val cardPendingIntent =
                PendingIntent.getActivity(context, appWidgetId, cardIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            views.setOnClickPendingIntent(R.id.widgetContainer, cardPendingIntent)

            // A card-type thumbnail shows until a preview image or table bitmap replaces it. Cards
            // that match no image branch keep it.
            views.setImageViewResource(R.id.cardImage, ImageUtils.getThumbnailForCardType(card.type(), card.badgeType(), card.metadataChartType()))

            // Must run before the first updateAppWidget so the text and visibility are in that
            // first push. Its result sizes the preview and the table.
            val availableHeight = setupCardInformation(views, card, width, height)
            appWidgetManager.updateAppWidget(appWidgetId, views)

            // Picks the image source. The table branch returns an empty string because its bitmap
            // arrives through a callback instead of a URL.
            val imgUrl: String = when {
                // Davinci cards, and charts that are neither tables nor sumo tables, get a PNG
                // preview sized to the widget width and the remaining height.
                CardTypeUtil.isDavinci(card) || (CardTypeUtil.isChart(card) && !CardTypeUtil.isTable(card) && !CardTypeUtil.isSumoTable(card)) -> {
                    val cardLoadContext =
                        CardLoadContext("android_widget", null, "initial_load")
                    CardUtils.getPngPreviewUrl(width, availableHeight, cardId, null, CardTypeUtil.isDavinci(card), card, null, null, null,
                        context.isDarkMode, cardLoadContext, context.resources.defaultLocale)
                }
                CardTypeUtil.isDocument(card) -> {
                    val documentId = CardUtils.getDocumentId(card)
                    // If cleanDocumentAndRevision gives null, this branch yields null, and orEmpty
                    // turns that into an empty URL, so no load is attempted.
                    DocumentUtils.cleanDocumentAndRevision(documentId)?.let {
                        ImageUtils.createDocumentUrl(it, 1, width.toString())
                    }
                }
                CardTypeUtil.isTable(card) && !CardTypeUtil.isSumoTable(card) -> {
                    setupTableCard(context, views, width, availableHeight, appWidgetId, appWidgetManager, card)
                    ""
                }
                else -> {
                    ""
                }
            }.orEmpty()

            // An empty URL skips network loading and leaves the thumbnail or table bitmap in
            // place.
            if (imgUrl.isNotEmpty()) {
                try {
                    // Tagging by widget id and cancelling first stops an older pending load for
                    // this widget from landing after a newer one.
                    Picasso.get().cancelTag(appWidgetId)
                    // NO_CACHE skips the memory-cache lookup, so each refresh fetches a fresh
                    // preview rather than reusing an earlier bitmap.
                    Picasso.get().load(imgUrl).tag(appWidgetId)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(views, R.id.cardImage, intArrayOf(appWidgetId))
                } catch (e: Exception) {
                    Timber.wtf("Could not load image for widget $imgUrl")
                }
            }
        }

        /**
         * Uses the fixed job id 1, so scheduling again replaces the pending job instead of adding
         * another. The job waits for any network.
         */
        private fun scheduleDeferredUpdate(context: Context) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val jobInfo = JobInfo.Builder(
                1,
                ComponentName(DomoApplication.get(), WidgetUpdateJob::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build()

            jobScheduler.schedule(jobInfo)
        }

        /**
         * Control visibility and sizing of fields
         */
        private fun setupCardInformation(views: RemoteViews, card: CardAndFullJoinDataView, width: Int, height: Int): Int {
            // Returns the pixel height left for the image. For example, with a header of 84 px and
            // a summary of 44 px, a 300 px widget leaves 172 px when a summary number exists and
            // 216 px when it does not.
            var availableHeight = height
            // if the widget is too small, just the icon is shown
            if (width < titleMinWidth) {
                views.setViewVisibility(R.id.titleContainer, View.GONE)
                views.setViewVisibility(R.id.summaryContainer, View.GONE)
                views.setViewVisibility(R.id.pdp, View.GONE)
                // Nothing sits above the image in icon-only mode, so the full height is returned.
                return height
            } else {
                views.setViewVisibility(R.id.titleContainer, View.VISIBLE)
            }

            // title
            views.setTextViewText(R.id.cardTitle, card.title())

            // certification
            val companyCertification = card.certificationProcessType() == CertificationStates.COMPANY
            val certificationIcon =
                if (companyCertification) R.drawable.ic_phosphor_certifiedcompany else R.drawable.ic_phosphor_certifieddepartment
            // Notebooks never show the icon. Other certified cards show the company or department
            // icon chosen above.
            if (!CardTypeUtil.isNotebook(card) && card.certifiedState() == CertificationStates.CERTIFIED) {
                views.setImageViewResource(R.id.certificationIcon, certificationIcon)
                views.setViewVisibility(R.id.certificationIcon, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.certificationIcon, View.GONE)
            }

            // pdp
            if (card.isPdpEnabled() == true) {
                views.setViewVisibility(R.id.pdp, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.pdp, View.GONE)
            }

            // summary number
            val count = card.summaryNumber()
            // With no summary number, only the header height is subtracted. summaryContainer
            // visibility is not changed in this branch.
            if (count.isNullOrEmpty()) {
                availableHeight -= headerContainerHeight
            } else {
                views.setViewVisibility(R.id.summaryContainer, View.VISIBLE)
                views.setTextViewText(R.id.summaryCount, card.summaryNumber())
                views.setTextViewText(R.id.summaryLabel, card.summaryNumberLabel())
                availableHeight -= (headerContainerHeight + summaryContainerHeight)
            }

            return availableHeight
        }

        /**
         * Draw the table to a bitmap and set that in the image view.
         */
        private fun setupTableCard(context: Context, views: RemoteViews, width: Int, height: Int, appWidgetId: Int, appWidgetManager: AppWidgetManager, card: CardAndFullJoinDataView) {
            val cardId = CardUtils.getCardId(card)
            val uniqueCardId = DynamicTable.getUniqueCardId(cardId, card, null, null)
            val cardLoadContext =
                CardLoadContext("android_widget", null, "initial_load")
            // Table data loads asynchronously. The table is built and drawn only inside
            // tableLoaded, after setupCardInformation has already pushed the text.
            CardUtils.loadTableData(true, uniqueCardId!!, card, null, null, cardLoadContext, context.resources.defaultLocale,
                object : CardUtils.TableLoadedCallback {
                    override fun tableLoaded() {
                        // This layout is never attached to a window. It exists only to be
                        // measured, laid out and drawn into a bitmap.
                        val tableLayout = DomoTableLayout(context)
                        val widgetTable = SumoTableBuilder()
                            .context(context)
                            .constrainWidth(true)
                            .constrainHeight(true)
                            .readOnly(true)
                            .compactDisplay(true)
                            .tableSizeCallbacks(object : SumoTable.TableSizeCallbacks {
                                override fun tableWidth(): Int {
                                    return width
                                }

                                override fun tableHeight(): Int {
                                    return height
                                }
                            })
                            .applyFormatting(true)
                            .build()

                        val dataSourceId = CardUtils.getFirstSubscription(card)?.dataSourceId()
                        // Without a data source, nothing is bound or drawn, and the thumbnail
                        // stays.
                        if (!dataSourceId.isNullOrEmpty()) {
                            widgetTable.bind(uniqueCardId, dataSourceId, tableLayout, false)
                            // EXACTLY specs force the table to the image-area size. The coercion
                            // keeps a negative remaining height from reaching makeMeasureSpec.
                            tableLayout.measure(
                                View.MeasureSpec.makeMeasureSpec(width.coerceAtLeast(0), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(height.coerceAtLeast(0), View.MeasureSpec.EXACTLY))
                            // Bitmap.createBitmap rejects zero or negative sizes, so drawing is
                            // skipped when the header used up all the height.
                            if (width > 0 && height > 0) {
                                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(bitmap)
                                tableLayout.layout(0, 0, width, height)
                                tableLayout.draw(canvas)
                                views.setImageViewBitmap(R.id.cardImage, bitmap)
                                // Pushes the same RemoteViews again. It still holds the title and
                                // summary set earlier, so nothing already shown is lost.
                                appWidgetManager.updateAppWidget(appWidgetId, views)
                            }
                        }
                    }
                }
            )
        }

        /**
         * Updates all of the widget instances connected with this provider.
         *
         * @param context the context
         */
        @JvmStatic
        fun updateAllWidgets(context: Context) {
            // Collects every widget id bound to this provider and sends them through the same
            // connectivity check as onUpdate.
            val widgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, CardWidgetProvider::class.java)
            val appWidgetIds = widgetManager.getAppWidgetIds(componentName)
            updateWidgets(context, appWidgetIds)
        }

        /**
         * Determines if current network connection exists and loads widgets or schedules update.
         *
         * @param context the context
         * @param appWidgetIds ids of widget instances for this provider
         */
        private fun updateWidgets(context: Context, appWidgetIds: IntArray) {
            // Offline, no widget is touched now. One deferred job is scheduled for the whole
            // batch.
            if (isNetworkAvailable(context)) {
                for (appWidgetId in appWidgetIds) {
                    configure(context, appWidgetId)
                }
            } else {
                scheduleDeferredUpdate(context)
            }
        }

        /**
         * The options lookup runs on Dispatchers.IO, and view building switches to Main. A widget
         * with no saved options is left unchanged.
         */
        fun configure(context: Context, appWidgetId: Int) {
            CoroutineScope(Dispatchers.IO).launch {
                val repository = WidgetOptionsRepository(DomoApplication.get())
                val widgetOptions = repository.getWidgetOptions(appWidgetId)
                if (widgetOptions != null) {
                    withContext(Dispatchers.Main) {
                        val account = DomoApplication.getApplicationComponent().authManager.account
                        val user = account?.name
                        // A mismatch includes having no signed-in account, since user is then
                        // null. The login view's tap opens LogOutActivity with the account saved
                        // for this widget.
                        if (widgetOptions.accountName != user) {
                            val loginViews = RemoteViews(context.packageName, R.layout.widget_login_view)
                            // Rebuilt from the saved name and type so the login screen targets the
                            // account the widget was set up with.
                            val savedAccount = Account(widgetOptions.accountName, widgetOptions.accountType)
                            val loginIntent = LogOutActivity.newIntent(context, account = savedAccount)
                            val loginPendingIntent = PendingIntent.getActivity(
                                context,
                                appWidgetId,
                                loginIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                            loginViews.setOnClickPendingIntent(R.id.login, loginPendingIntent)
                            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, loginViews)
                        } else {
                            val cardId = widgetOptions.cardId
                            if (!cardId.isNullOrEmpty()) {
                                // reload the card before loading the widget
                                DomoApplication.getApplicationComponent().pageService.loadCard(cardId, null) {
                                    val card = ModelUtils.getCardAndFullJoinDataView(cardId)
                                    if (card == null) {
                                        return@loadCard
                                    }
                                    loadWidget(context, appWidgetId, cardId, card)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Reconfigures only widgets whose saved card id equals cardId and whose saved account is
         * the signed-in one. The options lookups here run on the calling thread, unlike in
         * configure.
         */
        fun updateCardWidget(context: Context, cardId: String) {
            val widgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, CardWidgetProvider::class.java)
            val appWidgetIds = widgetManager.getAppWidgetIds(componentName)
            for (appWidgetId in appWidgetIds) {
                val repository = WidgetOptionsRepository(DomoApplication.get())
                val widgetOptions = repository.getWidgetOptions(appWidgetId)
                if (widgetOptions != null) {
                    val account = DomoApplication.getApplicationComponent().authManager.account
                    val user = account?.name
                    val accountName = widgetOptions.accountName
                    val widgetCardId = widgetOptions.cardId
                    if (accountName == user && cardId == widgetCardId) {
                        configure(context, appWidgetId)
                    }
                }
            }
        }
    }
}
