/*
 * Binds a card data view into a page-stack card row, choosing between an image rendering path and
 * a legacy notebook text path. bind runs the base bind first and stops there unless shouldRebind
 * is set. Cards that are not notebooks, and Davinci notebooks, show either an HTML quick-render
 * preview built in the background or a type thumbnail. When the card is accessible, render draws
 * it through CardUtils.loadRender and draws it again on each size change of cardImage. Other
 * notebooks get formatted text from their notebook JSON and any subscription summaries.
 */
package com.selsavan.taka.viewholders

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.DomoCoroutines.activityCoroutineScope
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.PageStackCardBinding
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.NotebookTagMarkup
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.networkresponse.NotebookResponse
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.NotebookCardFormatter
import com.selsavan.taka.util.spannable.SpannableHtmlRenderer
import com.selsavan.taka.views.TouchConsumeFixTextView
import com.google.gson.reflect.TypeToken
import io.github.inflationx.calligraphy3.CalligraphyUtils
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.parseColorWithDefault

/**
 * The activity is held through a WeakReference, so this holder does not keep a finished activity
 * reachable; the quick-render preview is skipped once it has been collected.
 */
class DavinciCardViewHolder(binding: PageStackCardBinding, parentActivity: Activity?) :
    BaseCardViewHolder(binding) {
    /**
     * Listener last registered on cardImage, kept so the next bind can remove it before adding its
     * own; without this, listeners from earlier binds would pile up and keep re-rendering the
     * cards they captured.
     */
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    private val parent = WeakReference(parentActivity)
    /**
     * Loaded lazily, so the font asset is read at most once per holder and only when a legacy
     * notebook is set up.
     */
    private val openSansTypeface: Typeface by lazy {
        Typeface.createFromAsset(
            DomoApplication.get().assets,
            "OpenSans-Regular.ttf",
        )
    }

    /**
     * Forwards this holder's views, style, uniqueCardId and locale to CardUtils.loadRender; the
     * lambda is what loadRender calls to swap the fallback previews for the card image.
     */
    fun render(
        davinciCard: CardAndFullJoinDataView,
        imageRequestId: String,
        overridePeriods: Boolean?,
    ) {
        val context = CardLoadContext("android_page", null, "initial_load")
        CardUtils.loadRender(
            davinciCard,
            cardImage,
            cardViewState,
            binding.cardLoading,
            binding.pageCard.sharedCardPreviewUnavailable,
            wrapBitmapLoadListener(),
            imageRequestId,
            {
                // With shouldFitToFrame, the thumbnail preview is hidden as well, because the
                // rendered image replaces it.
                if (shouldFitToFrame) {
                    binding.pageCard.sharedCardPreviewImage.hide()
                }
                hideUpdatingContainer()
                binding.pageCard.sharedCardHtmlQuickRender.hide()
                cardImage.show()
            },
            style,
            uniqueCardId,
            overridePeriods,
            context,
            itemView.resources.defaultLocale,
        )
    }

    private fun setupLegacyNotebook(
        davinciCard: CardAndFullJoinDataView,
        cardViewState: CardViewState?,
        uniqueCardId: String,
    ) {
        // Leaves only the text preview visible, hiding the image container, full image and loading
        // indicator.
        binding.pageCard.sharedCardPreviewUnavailable.hide()
        binding.pageCard.sharedCardPreviewText.show()
        binding.pageCard.sharedCardPreviewImageContainer.hide()
        binding.fullCardImageView.hide()
        binding.cardLoading.hide()
        binding.pageCard.sharedCardPreviewText.movementMethod =
            TouchConsumeFixTextView.LocalLinkMovementMethod.instance
        CalligraphyUtils.applyFontToTextView(
            binding.pageCard.sharedCardPreviewText,
            openSansTypeface,
        )
        binding.pageCard.sharedCardPreviewText.setTextColor(
            style?.textColor.parseColorWithDefault(itemView.context, R.color.text),
        )
        // For cards with subscriptions, loadNotebook is requested and the summary JSON is then
        // reread from the model copy stored under uniqueCardId.
        val shouldRequestSubscription =
            CardUtils.hasSubscriptions(davinciCard.id())
        val subscriptions =
            if (shouldRequestSubscription) {
                DomoApplication.getApplicationComponent()
                    .cardService
                    .loadNotebook(
                        davinciCard.urn(),
                        uniqueCardId,
                        cardViewState,
                        true,
                        null,
                        null,
                    )
                val card = ModelUtils.getCard(uniqueCardId)
                card?.notebookSummaryJson()
            } else {
                null
            }
        // Subscribed notebooks stay empty until their summary has been loaded
        if (shouldRequestSubscription && subscriptions.isNullOrEmpty()) {
            binding.pageCard.sharedCardPreviewText.text = ""
            return
        }
        // Gson yields null here when the notebook JSON is null, and the run branch then clears the
        // text.
        val notebookTagMarkup =
            DomoApplication.getDefaultGson()
                .fromJson(davinciCard.notebookJson(), NotebookTagMarkup::class.java)
        notebookTagMarkup?.let {
            // subscriptions is null when no subscription was requested, so format then receives a
            // null summary map.
            val subscriptionIdToSummaryMap: Map<String, NotebookResponse.NotebookSummary>? =
                DomoApplication.getDefaultGson().fromJson(
                    subscriptions,
                    object :
                        TypeToken<Map<String, NotebookResponse.NotebookSummary>?>() {}.type,
                )
            val activity = itemView.activityOrNull()
            NotebookCardFormatter.format(
                activity,
                binding.pageCard.sharedCardPreviewText,
                it,
                subscriptionIdToSummaryMap,
            )
        } ?: run {
            binding.pageCard.sharedCardPreviewText.text = ""
        }
    }

    override fun bind(
        davinciCard: CardAndFullJoinDataView,
        filterView: FilterView?,
    ) {
        // The base bind runs first; when it leaves shouldRebind false, the current views are kept
        // unchanged.
        super.bind(davinciCard, filterView)
        if (!shouldRebind) return
        // Plain cards and Davinci notebooks take the image path; other notebooks fall to the
        // legacy text path at the end.
        if (!CardTypeUtil.isNotebook(davinciCard) || CardTypeUtil.isDavinciNotebook(davinciCard)) {
            val padding =
                DomoApplication.get().resources.getDimension(R.dimen.notebook_card_padding).toInt()
            binding.pageCard.sharedCardPreviewImage.setPadding(padding, 0, padding, 0)

            val thumbnailResource = ImageUtils.getThumbnailForCardType(
                davinciCard.type(),
                davinciCard.badgeType(),
                davinciCard.metadataChartType(),
            )
            // The HTML quick-render is only used while the thumbnail preview is gone and the card
            // has HTML text.
            if (!davinciCard.textHtml().isNullOrEmpty() &&
                binding.pageCard.sharedCardPreviewImage.visibility == View.GONE
            ) {
                parent.get()?.let {
                    // The card id in the tag marks which bind owns the preview; it is checked
                    // after parsing and again on the main thread, since the holder can be rebound
                    // in between.
                    binding.pageCard.sharedCardHtmlQuickRender.tag = davinciCard.id()
                    it.activityCoroutineScope().launch(Dispatchers.IO) {
                        val spannableString =
                            SpannableHtmlRenderer(itemView.context)
                                .fromHtml(davinciCard.textHtml())
                        // Skip if the holder was rebound to another card meanwhile
                        if (binding.pageCard.sharedCardHtmlQuickRender.tag ==
                            davinciCard.id()
                        ) {
                            withContext(Dispatchers.Main) {
                                // The preview is not shown if the card image is already visible,
                                // so a finished render is never covered by it.
                                if (binding.pageCard.sharedCardHtmlQuickRender.tag ==
                                    davinciCard.id() &&
                                    cardImage.visibility != View.VISIBLE
                                ) {
                                    binding.pageCard.sharedCardHtmlQuickRender.text =
                                        spannableString
                                    binding.pageCard.sharedCardHtmlQuickRender.show()
                                }
                            }
                        }
                    }
                }
                // INVISIBLE rather than GONE keeps cardImage in the layout while the quick-render
                // preview stands in for it.
                cardImage.visibility = View.INVISIBLE
            } else {
                // A thumbnail of 0 means no icon exists for this card type, so showIcon is
                // skipped.
                if (thumbnailResource != 0) {
                    showIcon(thumbnailResource)
                }
                binding.pageCard.sharedCardPreviewImage.show()
                if (shouldFitToFrame) {
                    binding.fullCardImageView.show()
                }
            }
            showUpdatingText()
            if (hasAccess(card)) {
                // White is applied only when the style gives no background color, no backgroundId
                // (null or -1) and no theme style.
                if (style?.backgroundColor == null &&
                    (style?.backgroundId == null || style?.backgroundId == -1) &&
                    style?.themeStyle == null
                ) {
                    cardImage.setBackgroundColor(itemView.context.getColor(R.color.white))
                }
                binding.pageCard.sharedCardPreviewImageContainer.show()
                // A card view state with an overridden date range passes false; every other case
                // passes null.
                val overridePeriods: Boolean? =
                    if (cardViewState?.overrideDateRange == true) false else null
                // Without uniqueCardId, each bind gets a fresh random id, while the layout
                // listener reuses the one captured here.
                val imageRequestId = uniqueCardId ?: UUID.randomUUID().toString()
                render(davinciCard, imageRequestId, overridePeriods)
                // Re-render only when the size of the card image changes
                val onLayoutChangeListener =
                    View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                        GlobalScope.launch(Dispatchers.Main) {
                            // Only size counts: a width of 300 staying 300 with height going from
                            // 200 to 250 triggers a render, while moving the view from left 0 to
                            // 10 at the same size does not.
                            if ((right - left) != (oldRight - oldLeft) ||
                                (bottom - top) != (oldBottom - oldTop)
                            ) {
                                render(davinciCard, imageRequestId, overridePeriods)
                            }
                        }
                    }
                // Removing the old listener and storing the new one happen together under the
                // holder's lock, so the field always names the listener that is attached.
                synchronized(this) {
                    cardImage.removeOnLayoutChangeListener(layoutChangeListener)
                    layoutChangeListener = onLayoutChangeListener
                    cardImage.addOnLayoutChangeListener(onLayoutChangeListener)
                }
            } else {
                // Without access, the preview container and updating text stay hidden, and nothing
                // is rendered.
                binding.pageCard.sharedCardPreviewImageContainer.hide()
                hideUpdatingContainer()
            }
        } else {
            // Legacy notebooks are skipped when uniqueCardId is null, because loadNotebook and the
            // model lookup both need it.
            uniqueCardId?.let { cardId ->
                setupLegacyNotebook(davinciCard, cardViewState, cardId)
            }
        }
    }
}
