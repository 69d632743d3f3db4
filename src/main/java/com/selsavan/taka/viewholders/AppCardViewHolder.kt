/*
 * Renders a page card whose content lives in a CardWebView taken from a cache keyed by page id and
 * card id. bind reuses or fetches that web view, wires its load, error and filter callbacks, loads
 * the app with the card's view state, and attaches the view to the container chosen by
 * shouldFitToFrame. Tapping the overlay opens the card, follows a link, clears the active element,
 * or makes this holder active. An active holder keeps both itself and its cached web view from
 * being recycled until clearActiveState releases them, and recycle returns web views from inactive
 * holders to the cache.
 */
package com.selsavan.taka.viewholders

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.PageInteractivityEventListener
import com.selsavan.taka.databinding.PageStackCardBinding
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.model.CsrDrillFilters
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.PageCardAndStatsViewRecord
import com.selsavan.taka.services.PageLayoutService
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardWebViewCache
import com.selsavan.taka.util.PageLayoutUtils
import com.selsavan.taka.views.CardWebView
import javax.inject.Inject

class AppCardViewHolder(binding: PageStackCardBinding) :
        BaseCardViewHolder(binding) {

    @Inject
    lateinit var webViewCache: CardWebViewCache
    /**
     * Null until bind gets one from the cache and reset by clearWebView; every use goes through
     * safe calls, so a cache miss leaves the card without web content.
     */
    private var webView: CardWebView? = null

    init {
        // Injection runs in init, so webViewCache is ready before any bind or recycle call reaches
        // it.
        DomoApplication.getApplicationComponent().inject(this)
    }
    /**
     * Dropping the reference makes the next bind ask the cache again, and clearing the bitmap
     * keeps the previous card's preview from showing.
     */
    private fun clearWebView() {
        cardImage.setImageBitmap(null)
        webViewContainer.removeAllViews()
        webView = null
    }

    /**
     * Shared by the finish and error callbacks so both end with the spinner and updating text
     * hidden.
     */
    private fun webViewLoadCompleteActions() {
        binding.cardLoading.hide()
        hideUpdatingContainer()
    }

    private fun loadWebViewForCard(davinciCard: CardAndFullJoinDataView) {
        webView?.isNestedScrollingEnabled = true
        webView?.setScrollingEnabled(true)
        webView?.whitelistDomainsOnly = true
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        webView?.layoutParams = params
        // Only an explicit acceptFilters() == false strips filters, and a null result counts as
        // accepting. The emptied arrays are written into cardViewState itself, so they stay empty
        // after this load.
        if (card is PageCardAndStatsViewRecord.Adapter && cardViewState != null) {
            // Cards that don't accept filters are loaded without filters or slicers
            val exclusion = (card as Card?)?.exclusions()
            if (exclusion != null && exclusion.acceptFilters() == false) {
                cardViewState?.filters = emptyArray()
                cardViewState?.slicers = emptyArray()
            }
        }
        webView?.run {
            DomoApplication.getApplicationComponent().domoAppService
                .loadDomoApp(
                    domoWebView = this, cardId = davinciCard.cardId(),
                    cardViewState = cardViewState,
                    forceRefresh = false,
                    locale = itemView.resources.defaultLocale
                )
        }
    }

    override fun bind(fullCard: CardAndFullJoinDataView, filterView: FilterView?) {
        // Captured before super.bind, which may replace card, so a change of card can still be
        // detected.
        val previousCardId = card?.cardId()
        super.bind(fullCard, filterView)
        if (!shouldRebind) {
            return
        }
        // Set when the web view has to be (re)attached to the container
        var enableEvents = false
        // Example: a holder showing card A with a live web view now binds card B, so the view is
        // cleared and the overlay shown. Because webView is then null, a view for B is fetched
        // from the cache below.
        if (webView != null && previousCardId != null && previousCardId != fullCard.cardId()) {
            clearWebView()
            binding.cardOverlay.show()
            enableEvents = true
        }
        card = fullCard
        if (webView == null) {
            webView = webViewCache.getWebView(pageId, fullCard.cardId(), webViewContainer.context, true)
            if (webView != null) {
                enableEvents = true
            }
        }

        webView?.onPageFinishedListener = Runnable {
            // The callbacks can fire after the activity is gone, so UI updates are skipped in that
            // case.
            if (itemView.activityOrNull().isGone) return@Runnable
            webViewLoadCompleteActions()
        }

        webView?.onErrorListener = Runnable {
            if (itemView.activityOrNull().isGone) return@Runnable
            binding.pageCard.sharedCardPreviewUnavailable.show()
            webViewLoadCompleteActions()
        }
        webView?.filterActionCallback = object : CardWebView.FilterActionCallback {
            override fun filterColumn(filters: CsrDrillFilters) {
                // Reads card when the callback runs rather than fullCard, so the filter targets
                // whichever card is bound at that moment.
                val cardId = card?.cardId() ?: return
                val listener = pageInteractionListener
                    ?.get() as PageInteractivityEventListener?

                listener?.addFilter(cardId, filters, null, false)
            }
        }

        loadWebViewForCard(fullCard)
        if (isActive) {
            setActiveIndicator()
            binding.cardOverlay.hide()
        } else {
            removeActiveIndicator()
            binding.cardOverlay.show()
        }

        // Views are re-attached only when the web view changed. It is first removed from any old
        // parent, because Android refuses to add a view that still has one.
        if (enableEvents) {
            webViewContainer.removeAllViews()
            (webView?.parent as? ViewGroup)?.removeAllViews()
            if (webView != null) {
                webViewContainer.addView(webView)
            }
        }
        // Example: with no interaction the result is true, and with compactInteractionDefault
        // false it is also true. In every other case it is true only when type equals DETAILS.
        val openInteraction = interaction?.run {
            if (compactInteractionDefault != false) {
                type == PageLayoutService.DETAILS
            } else {
                true
            }
        } ?: true;
        binding.cardOverlay.onClick {
            when {
                // The branches are checked in order, so opening the card takes precedence over
                // link, disabled and activate handling.
                openInteraction -> openCard(this)
                shouldOpenLinkInteractionOnClick -> {
                    PageLayoutUtils.openLink(
                            itemView,
                            interaction!!,
                            (pageInteractionListener?.get() as PageInteractivityEventListener?)?.updatedPageFilters,
                            (pageInteractionListener?.get() as PageInteractivityEventListener?)?.pageDataAppId,
                            (pageInteractionListener?.get() as PageInteractivityEventListener?)?.updatedVariables
                    )
                }
                "DISABLED" == interaction?.type -> {
                    val listener = pageInteractionListener?.get() as PageInteractivityEventListener?
                    listener?.setActiveElement(null, null, null)
                }
                else -> {
                    // This pins both the holder and its cache entry as non-recyclable so the web
                    // view survives scrolling; clearActiveState undoes each step.
                    isActive = true
                    setActiveIndicator()
                    setIsRecyclable(false)
                    if (card != null) {
                        val cardId = card?.cardId()
                        if (cardId != null) {
                            webViewCache.setRecyclable(pageId, cardId, false)
                        }
                    }
                    val listener = pageInteractionListener?.get() as PageInteractivityEventListener?
                    listener?.setActiveElement(fullCard, null, this@AppCardViewHolder)
                }
            }
        }

        // Non-app cards always show the updating text, while apps show it only until loading
        // finishes. An app card with a null web view yields null, not false, so it shows no text.
        if (CardTypeUtil.isDomoApp(fullCard)) {
            if (webView?.isLoadComplete == false) {
                showUpdatingText()
            }
        } else {
            showUpdatingText()
        }
        // Without access, the preview and the updating text are both hidden.
        if (hasAccess(card)) {
            binding.pageCard.sharedCardPreviewImageContainer.show()
        } else {
            binding.pageCard.sharedCardPreviewImageContainer.hide()
            hideUpdatingContainer()
        }
        binding.fullDavinciFrameLayout.show()
        binding.fullDavinciWebViewContainer.show()
        binding.pageCard.davinciWebViewContainer.show()
    }

    /**
     * Reverses the activate branch of the overlay click, releasing the holder and its cache entry
     * for recycling.
     */
    override fun clearActiveState() {
        setIsRecyclable(true)
        if (card != null) {
            val cardId = card?.cardId()
            if (cardId != null) {
                webViewCache.setRecyclable(pageId, cardId, true)
            }
        }
        isActive = false
        removeActiveIndicator()
        binding.optionsIcon.hide()
    }

    /**
     * The container is re-evaluated on each access, so it tracks the current value of
     * shouldFitToFrame.
     */
    val webViewContainer: FrameLayout
        get() = when {
            shouldFitToFrame -> binding.fullDavinciWebViewContainer
            else -> binding.pageCard.davinciWebViewContainer
        }

    override fun recycle() {
        super.recycle()
        // Active holders keep their web view across recycling. Inactive ones mark the cache entry
        // recyclable using the call's default for its last argument, then detach the view.
        if (!isActive && webView != null) {
            var cardId: String? = null
            if (card != null) {
                cardId = card?.cardId()
            }
            if (cardId != null) {
                webViewCache.setRecyclable(pageId, cardId)
            }
            clearWebView()
        }
    }

    fun removeActiveIndicator() {
        binding.pageStackCard.run {
            if (this is CardView) {
                // Setting the elevation and the stroke width to zero removes the highlight drawn
                // by setActiveIndicator.
                setCardElevation(0f.dpToPx())
            }
        }
        (binding.cardColorContainer.background as? GradientDrawable)
                ?.setStroke(
                        0,
                        itemView.context.getColor(R.color.brand)
                )
        // The overlay stays hidden for DISABLED interactions; otherwise it is shown again so it
        // can catch the next tap.
        if ("DISABLED" != interaction?.type) {
            binding.cardOverlay.show()
        }
    }
}
