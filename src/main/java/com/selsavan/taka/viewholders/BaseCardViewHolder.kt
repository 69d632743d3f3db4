/*
 * Binds one page card into a stacked card layout. bind works out the card's view state from the
 * page filters, then hashes everything that affects what is drawn and returns early when that hash
 * is unchanged. Otherwise it resets the reused views, applies the plain or themed style, and fills
 * in the header, access and error states, sample data markers, filter icons and owner avatars.
 * Style, interaction, filters, variables and the listener are plain fields that bind and the click
 * handlers read, so they must be set before bind to take effect. Taps go through onClick, which
 * follows the interaction type before opening the card, a document or a link. recycle clears the
 * hash so the next bind always redraws.
 */
package com.selsavan.taka.viewholders

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import app.map.AppHelpers
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DocumentPreviewActivity
import com.selsavan.taka.data.PageInteractivityEventListener
import com.selsavan.taka.databinding.PageStackCardBinding
import com.selsavan.taka.extensions.thumbnailValueHash
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.CertificationStates
import com.selsavan.taka.model.ChartPacket
import com.selsavan.taka.model.ColorThemeValue
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.ContentStyles
import com.selsavan.taka.model.CsrDrillFilters
import com.selsavan.taka.model.Font
import com.selsavan.taka.model.Palette
import com.selsavan.taka.model.SegmentDefinitions
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.SummaryNumber
import com.selsavan.taka.model.networkresponse.ErrorResponse
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.PageLayoutService
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.FontUtils
import com.selsavan.taka.util.JavaAnalyzerUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.PageLayoutUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.analyzer.Analyzer
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.phrase.Phrase
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.JvmField
import timber.log.Timber
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.extensions.isDarkMode
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.extensions.parseColorWithDefault
import com.selsavan.taka.util.firstOwner
import com.selsavan.taka.util.firstUserOwner
import com.selsavan.taka.model.ColorThemeValue.Companion.isDark

/**
 * Open base for the card holders of a page layout; subclasses such as ChartCardViewHolder,
 * TableCardViewHolder, AppCardViewHolder and DavinciCardViewHolder change how it hashes, sizes and
 * handles clicks through the type checks below.
 */
@Instrumented
open class BaseCardViewHolder(val binding: PageStackCardBinding) : PageLayoutFragment.PageLayoutItemViewHolder(binding.root), Recyclable {

    /**
     * View state for the bound card. bind replaces it only when pageFiltersEnabled is true, and
     * updatePageFilters also replaces it. Otherwise it keeps whatever value was set from outside.
     */
    var cardViewState: CardViewState? = null

    // drill down objects -----------------------------------------------
    var drillCard: CardAndFullJoinDataView? = null

    /**
     * Position within the drill path; the drill fields in this block are kept for subclasses, and
     * this class only reads drillStack when hashing.
     */
    var drillPathIndex: Int = 0

    /**
     * Stack of drill levels. Its hashCode is part of the card data hash only for
     * ChartCardViewHolder, so pushing or popping a level changes that hash and forces a rebind.
     */
    var drillStack: ArrayList<DrillState> = ArrayList()

    /**
     * One drill level, holding the view state, zoom flag and chart state to restore when returning
     * to it.
     */
    data class DrillState(
        val drillId: String,
        var drillState: CardViewState,
        var isZoomed: Boolean,
        var chartState: String
    )
    // -------------------------------------------------------

    private var cardDataHash: Int? = null
    /**
     * Text colours of the count and summary views as inflated, captured in init so setupStyle can
     * restore them when the plain style has no text colour.
     */
    private var cardCountDefaultTextColor: Int = 0
    private var cardSummaryDefaultTextColor: Int = 0

    /**
     * Result of the last bind: true when the data hash changed and the views were redrawn, false
     * when bind returned early. Subclasses can read it to skip their own work.
     */
    var shouldRebind: Boolean = true

    /**
     * When false, setActiveIndicator returns at once and the card is never highlighted.
     */
    var allowInteractions: Boolean = true

    /**
     * The card last drawn by bind. It is assigned only after the hash check, so an unchanged hash
     * leaves the earlier value in place.
     */
    @JvmField
    var card: CardAndFullJoinDataView? = null
    /**
     * Set in bind when the card's error JSON reports DATA_ACCESS_DENIED. While it is true, onClick
     * will not open the card and the request access button asks for data access instead of card
     * access.
     */
    private var pdpRequest = false

    /**
     * Interaction configured for this card; its type picks what a tap on the card or its title
     * does (DETAILS, a link type, or "DISABLED").
     */
    var interaction: PageLayoutFragment.Interaction? = null

    /**
     * Read by onClick: an inactive card first asks the page listener to handle the tap as an
     * activation.
     */
    var isActive: Boolean = false

    /**
     * Page level filters keyed by the map key; bind and updatePageFilters turn them into the card
     * view state, and openCard copies them into the details bundle.
     */
    var pageFilters: Map<String, List<ColumnFilter>>? = null

    var pageFiltersEnabled: Boolean = false

    var pageId: String? = null

    /**
     * Held weakly so the holder does not keep the page listener alive; each use goes through get()
     * and does nothing once it is cleared.
     */
    var pageInteractionListener: WeakReference<PageInteractivityEventListener>? = null

    var pageVariables: Array<AnalyzerVariable>? = null

    var segmentDefinitions: SegmentDefinitions? = null

    var showFilterIcons: Boolean = false

    var style: PageLayoutFragment.Style? = null

    /**
     * Picks the DynamicTable overload by whether a view state exists. The !! means a null id from
     * DynamicTable throws here instead of being stored.
     */
    private fun getUniqueCardId(card: Card, cardViewState: CardViewState?): String {
        val cardId = CardUtils.getCardId(card)
        return if (cardViewState != null) {
            DynamicTable.getUniqueCardId(cardId, card, cardViewState)!!
        } else {
            DynamicTable.getUniqueCardId(cardId, card, null, null)!!
        }
    }

    /**
     * Resets the card views so that a reused ViewHolder doesn't show the data of its previous card.
     * Called on every bind and on recycle.
     */
    private fun clearViewHolder() {
        // Hides every content view that a subclass might have shown, so only the views the new
        // card needs are turned back on.
        binding.fullCardImageView.hide()
        binding.pageCard.playButton.hide()
        binding.pageCard.sharedCardPreviewText.hide()

        binding.pageCard.sharedCardPreviewImage.hide()
        binding.pageCard.sharedCardPreviewImageContainer.hide()

        binding.pageCard.sharedCardHtmlQuickRender.tag = null
        binding.pageCard.sharedCardHtmlQuickRender.hide()

        binding.pageCard.sharedCardChartView.hide()
        // Frees the chart view's contents as well as hiding it, so a reused holder does not keep
        // drawing the previous chart.
        binding.pageCard.sharedCardChartView.recycle()

        binding.pageCard.sharedCardPreviewPoll.hide()

        binding.pageCard.sharedCardPreviewImage.setImageDrawable(null)
        binding.fullCardImageView.setImageDrawable(null)
        binding.cardOverlay.hide()

        // The unavailable view is tagged with the card urn. It is hidden only when the urn
        // differs, so rebinding the same card keeps a visible unavailable message, which bind then
        // reads to decide whether to show the loader.
        if (binding.pageCard.sharedCardPreviewUnavailable.tag != card?.urn()) {
            binding.pageCard.sharedCardPreviewUnavailable.tag = card?.urn()
            binding.pageCard.sharedCardPreviewUnavailable.hide()
        }
        binding.pageCard.cardRequestAccessContainer.hide()

        // INVISIBLE rather than hidden, so the table container still takes part in layout while
        // empty.
        binding.pageCard.sharedCardPreviewTableContainer.visibility = View.INVISIBLE

        // Undo the padding and the scale of CARD_ICON_SCALE that showIcon may have left on this
        // view.
        binding.pageCard.sharedCardPreviewImage.setPadding(0, 0, 0, 0)

        binding.pageCard.sharedCardPreviewImage.scaleX = 1f
        binding.pageCard.sharedCardPreviewImage.scaleY = 1f

        binding.undoContainer.hide()
        binding.pageCard.sharedCardTitleDrawable.tag = null

        binding.fullDavinciFrameLayout.hide()
        binding.fullDavinciWebViewContainer.hide()
        binding.pageCard.davinciWebViewContainer.hide()

        binding.pageCard.sharedCardPreviewImage.setBackgroundColor(Color.TRANSPARENT)
        binding.fullCardImageView.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Folds every render input into one Int, using the usual multiply by 31 and add. Example:
     * thumbnail hash 2, no view state, no summary number or label, no chart state and no filter
     * view gives ((((2*31+0)*31+0)*31+0)*31+0)*31+0 = 59582. Any change in one input almost surely
     * changes the result, and bind compares that result with the last one.
     */
    private fun computeCardDataHash(card: CardAndFullJoinDataView, cardViewState: CardViewState?, filterView: FilterView?): Int {
        var hash = (card as CardAndFullJoinDataView?).thumbnailValueHash()
        hash = 31 * hash + (cardViewState?.renderHashCode() ?: 0)
        // Reads the summaryNumber field, which bind has already refreshed for this card before
        // calling here.
        hash = 31 * hash + (summaryNumber?.summaryNumber()?.hashCode() ?: 0)
        hash = 31 * hash + (summaryNumber?.summaryNumberLabel()?.hashCode() ?: 0)
        hash = 31 * hash + (chartState?.hashCode() ?: 0)
        // Drill levels count only for chart holders, since only they draw the drill stack.
        if (this is ChartCardViewHolder) {
            hash = 31 * hash + (drillStack.hashCode())
        }

        hash = 31 * hash + (if (filterView != null) {
            filterView.thumbnailValueHash()
        } else {
            0
        })

        return hash
    }

    // Retrieve the theme card background color.
    // This method will return null if the theme does not define a background color or colors.
    private val themeCardBackgroundColor: Int?
        get() {
            // Each missing link in the chain (style, theme style, background reference, theme,
            // colour list) ends the getter with null, and setupTheme then leaves the drawable's
            // colour as it was.
            val style = this.style ?: return null
            val themeStyle = style.themeStyle ?: return null
            val backgroundCss = themeStyle.backgroundColor ?: return null
            val theme = style.theme ?: return null
            val colors = theme.colors ?: return null
            // The background is a reference into the theme colours with an opacity; it is resolved
            // to a colour string, then parsed, with R.color.content used when parsing fails.
            return (ColorThemeValue.getColorFromReference(colors, backgroundCss.value, backgroundCss.opacity)).parseColorWithDefault(itemView.context, R.color.content)
        }

    /**
     * Fit to frame draws into the full card image, which covers the card, while the normal layout
     * uses the preview image below the header.
     */
    val cardImage: ImageView
        get() = if (shouldFitToFrame) binding.fullCardImageView else binding.pageCard.sharedCardPreviewImage

    /**
     * True when there is no card or the card gives no answer, so only an explicit false from
     * hasAccess counts as no access.
     */
    fun hasAccess(card: CardAndFullJoinDataView?): Boolean = card?.hasAccess() == null || card?.hasAccess() == true

    /**
     * A card whose badge type CardTypeUtil counts as empty cannot be opened; onClick and openCard
     * both check this.
     */
    private fun hasPermissionToOpenCard(): Boolean = !CardTypeUtil.isEmptyBadgeType(card?.badgeType())

    private fun hideSummaryNumber(): Boolean {
        // Summary-only mode also hides the summary number here, as the style flag does.
        return style?.hideSummaryNumber == true || showSummaryNumberOnly()
    }

    private fun hideTitle(): Boolean = style?.hideTitle == true

    var isZoomed = false

    var isPublicationGroupItem = false

    val chartFont: Font?
        get() {
            val style = this.style
            // The theme style's chartFont value is used only when it is a String, and is then
            // looked up by id in the theme fonts; any other value, or no match, gives null.
            val fontValue = style?.themeStyle?.chartFont?.value as? String ?: return null
            val fonts = style?.theme?.fonts ?: return null
            return fonts.firstOrNull { fontValue == it.id }
        }

    var chartState: String? = null

    val chartPacket: ChartPacket?
        get() {
            // Read once because chartFont searches the font list on each access.
            val cachedChartFont = chartFont
            val style = this.style
            val colorPalette = style?.theme?.chartColorPalette
            // The text colour and the scale line colour both come from chartTextColor.
            val chartTextColor = this.chartTextColor
            val fullChartTextColor = this.chartTextColor
            val fontName = cachedChartFont?.family
            val fontStyle = cachedChartFont?.style
            val fontWeight = cachedChartFont?.weight
            // Palette is built even without a theme palette, in which case both of its fields are
            // null.
            val selectedPalette = Palette(colorPalette?.id, colorPalette?.type)
            return ChartPacket(
                textColor = chartTextColor,
                scaleLineColor = fullChartTextColor,
                fontFamily = fontName,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                palette = selectedPalette
            )
        }

    val chartTextColor: String?
        get() {
            val style = this.style
            // The resolved background decides contrast: the colour reference is asked for its
            // light or dark variant by passing whether that background is not dark.
            val backgroundResolved = PageLayoutFragment.getBackgroundResolved(itemView.context, style?.themeStyle?.backgroundColor, style?.pageBackgroundColor, style?.theme?.colors)
            var textColor: String? = null
            // With a theme style present, a missing font colour or colour list gives null;
            // style.textColor is used only when there is no theme style at all.
            if (this.style?.themeStyle != null) {
                val themeFontColor = this.style?.themeStyle?.fontColor
                val themeFontColors = this.style?.theme?.colors
                if (themeFontColor != null && themeFontColors != null) {
                    textColor = ColorThemeValue.getColorFromReference(themeFontColors, themeFontColor.value, themeFontColor.opacity, !backgroundResolved.isDark())
                }
            } else {
                textColor = this.style?.textColor
            }
            return textColor
        }

    // Set in setupStyle: fit to frame is on when the style asks for it, or when a Davinci or App card
    // hides both its title and footer.
    var shouldFitToFrame: Boolean = false

    /**
     * Last title colour applied by setupStyle or setupTheme, kept for subclasses that colour their
     * own views to match the header.
     */
    var headerTextColor: Int = 0

    var uniqueCardId: String? = null
    /**
     * Filter view from the last full bind. It is reused by updatePageFilters and by openCard for
     * the date range and graph by values.
     */
    private var filterView: FilterView? = null

    /**
     * Summary number looked up by uniqueCardId in bind. setupSummaryNumber prefers it over the
     * card's own values.
     */
    var summaryNumber: SummaryNumber? = null

    init {
        cardCountDefaultTextColor = binding.pageCard.sharedCardCount.currentTextColor
        cardSummaryDefaultTextColor = binding.pageCard.sharedCardSummary.currentTextColor
    }

    private val isInteractiveCard: Boolean
        get() = this is TableCardViewHolder || this is ChartCardViewHolder || this is AppCardViewHolder

    val isDrillDomoLinkInteraction: Boolean
        get() {
            // True for a DOMOLINK interaction that either allows card to card interactions or
            // persists filters.
            return PageLayoutService.DOMOLINK == interaction?.type && (interaction?.allowCardToCardInteractions == true || interaction?.persistFilters == true)
        }

    val isLinkInteraction: Boolean
        get() {
            // Both conditions are needed: a non-empty url and a DOMOLINK or WEBLINK type.
            return (!TextUtils.isEmpty(interaction?.url) && (PageLayoutService.DOMOLINK == interaction?.type
                    || PageLayoutService.WEBLINK == interaction?.type))
        }

    /** Indicates whether a click on the card opens its link interaction instead of the card. */
    val shouldOpenLinkInteractionOnClick: Boolean
        get() {
            // Example: a WEBLINK with a url and allowCardToCardInteractions false gives true. With
            // that flag left null, only a text value card gives true.
            if (isLinkInteraction) {
                return ((interaction != null && interaction?.allowCardToCardInteractions == false) || CardTypeUtil.isTextValueCard(
                    card
                ))
            }

            return false
        }

    // ------------------------------------------------------------------------------------
    // OPTIONAL COMPONENTS
    // ------------------------------------------------------------------------------------

    private fun setupSummaryNumberFonts() {
        // Summary number fonts apply only when the theme names a font by a String id that exists
        // in the theme fonts and FontUtils maps to a resource; otherwise the current typeface and
        // size stay.
        var font: Font?
        var fontName: Int?
        val summaryStyle = style?.themeStyle?.summaryNumberFont?.value
        when (summaryStyle) {
            is String -> {
                val fonts = style?.theme?.fonts
                if (fonts != null) {
                    font = fonts.firstOrNull { summaryStyle == it.id }
                    if (font != null) {
                        fontName = FontUtils.getFont(font.family, font.style, font.weight)
                        if (fontName != null) {
                            binding.pageCard.sharedCardCount.typeface = ResourcesCompat
                                .getFont(DomoApplication.get(), fontName)
                            // Font size from the theme, or DEFAULT_FONT_SIZE (13) when the theme
                            // gives none; the TextView textSize setter reads it in sp.
                            binding.pageCard.sharedCardCount.textSize =
                                font.size?.toFloat() ?: DEFAULT_FONT_SIZE
                        }
                    }
                }
            }
        }

        // Same lookup for the label under the summary number, applied to sharedCardSummary.
        val summaryLabelStyle = style?.themeStyle?.summaryNumberLabelFont?.value
        when (summaryLabelStyle) {
            is String -> {
                val fonts = style?.theme?.fonts
                if (fonts != null) {
                    font = fonts.firstOrNull { summaryLabelStyle == it.id }
                    if (font != null) {
                        fontName = FontUtils.getFont(font.family, font.style, font.weight)
                        if (fontName != null) {
                            binding.pageCard.sharedCardSummary.typeface =
                                ResourcesCompat.getFont(DomoApplication.get(), fontName)
                            binding.pageCard.sharedCardSummary.textSize =
                                font.size?.toFloat() ?: DEFAULT_FONT_SIZE
                        }
                    }
                }
            }
        }
    }

    private fun setupOwners() {
        // Owner ids are comma separated strings; an empty or null string gives an empty array, so
        // the counts below only see real entries.
        val cardGroupIds = if (TextUtils.isEmpty(card?.groupOwnerIds())) {
            emptyArray()
        } else {
            card?.groupOwnerIds()?.split(",")?.toTypedArray() ?: emptyArray()
        }

        val cardUserIds = if (TextUtils.isEmpty(card?.userOwnerIds())) {
            emptyArray()
        } else {
            card?.userOwnerIds()?.split(",")?.toTypedArray() ?: emptyArray()
        }

        // No owners still shows the single avatar, with its image cleared.
        if (cardGroupIds.size + cardUserIds.size == 0) {
            binding.pageCard.singleOwnerAvatar.show()
            binding.pageCard.multipleOwnersContainer.hide()
            binding.pageCard.singleOwnerAvatar.setImageBitmap(null)
        } else if (cardGroupIds.size + cardUserIds.size == 1) {
            binding.pageCard.singleOwnerAvatar.show()
            binding.pageCard.multipleOwnersContainer.hide()
            if (cardGroupIds.isNotEmpty()) {
                binding.pageCard.singleOwnerAvatar.setGroup(cardGroupIds[0])
            } else {
                binding.pageCard.singleOwnerAvatar.setUser(cardUserIds[0])
            }
        } else {
            binding.pageCard.singleOwnerAvatar.hide()
            binding.pageCard.multipleOwnersContainer.show()
            if (cardGroupIds.isNotEmpty()) {
                binding.pageCard.multipleOwnerAvatar1.setGroup(cardGroupIds[0])
                if (cardGroupIds.size > 1) {
                    binding.pageCard.multipleOwnerAvatar2.setGroup(cardGroupIds[1])
                } else {
                    binding.pageCard.multipleOwnerAvatar2.setUser(cardUserIds[0])
                }
            } else {
                binding.pageCard.multipleOwnerAvatar1.setUser(cardUserIds[0])
                binding.pageCard.multipleOwnerAvatar2.setUser(cardUserIds[1])
            }
        }
    }

    private fun setupStyle() {
        // Fit to frame is on when the style asks for it, or when a Davinci or App card hides both
        // title and footer; cardImage and bind's header logic read this flag.
        shouldFitToFrame = if (style?.fitToFrame == true) {
            true
        } else {
            style?.hideTitle == true && style?.hideFooter == true && (this is DavinciCardViewHolder || this is AppCardViewHolder)
        }

        // Without a theme style the plain colours are used; with one, setupTheme does all the
        // styling instead of this block.
        if (style?.themeStyle == null) {
            // Alpha defaults to fully opaque, and CardUtils.getCardColor combines it with the
            // chosen background colour.
            val alpha = style?.alpha ?: 1f;
            val cardBackgroundDrawable = binding.cardColorContainer.background as? GradientDrawable
            var cardBackgroundColor: Int
            val hasBackgroundColor = !TextUtils.isEmpty(style?.backgroundColor);
            if (hasBackgroundColor) {
                // A background colour that fails to parse falls back to R.color.content.
                cardBackgroundColor = style?.backgroundColor.parseColorWithDefault(itemView.context, R.color.content)
                val color = CardUtils.getCardColor(alpha, cardBackgroundColor)
                cardBackgroundDrawable?.setColor(color)
                binding.cardColorContainer.background = cardBackgroundDrawable
                // The chart gets the same manual background as the card; with no style colour it
                // is given null.
                binding.pageCard.sharedCardChartView.setManualBackgroundColor(color)
            } else {
                // Default card colour depends on dark mode: R.color.content3 in dark mode,
                // R.color.content otherwise.
                cardBackgroundColor = itemView.context.getColor(if (itemView.context.isDarkMode) { R.color.content3 } else { R.color.content})
                val color = CardUtils.getCardColor(alpha, cardBackgroundColor)
                cardBackgroundDrawable?.setColor(color)
                binding.cardColorContainer.background = cardBackgroundDrawable
                binding.pageCard.sharedCardChartView.setManualBackgroundColor(null)
            }

            // Compared before alpha is applied, so an opaque white style colour sets the chart
            // renderer's transparent background even when alpha is below 1.
            if (cardBackgroundColor == Color.WHITE) {
                binding.pageCard.sharedCardChartView.renderer.isTransparentBackground = true
            }

            var headerColor: Int
            val hasTextColor = !TextUtils.isEmpty(style?.textColor)
            // A style text colour colours the title, count and summary alike. Without one the
            // title takes R.color.text and the count and summary get back their inflated colours
            // from init.
            if (hasTextColor) {
                headerColor = style?.textColor.parseColorWithDefault(itemView.context, R.color.text)
                binding.pageCard.sharedCardTitleDrawable.setTextColor(headerColor)
                headerTextColor = headerColor

                binding.pageCard.sharedCardCount.setTextColor(headerColor)
                binding.pageCard.sharedCardSummary.setTextColor(headerColor)
            } else  {
                headerColor = itemView.context.getColor(R.color.text)
                binding.pageCard.sharedCardTitleDrawable.setTextColor(headerColor)
                headerTextColor = headerColor

                // Reset origin card header colors
                binding.pageCard.sharedCardCount.setTextColor(cardCountDefaultTextColor)
                binding.pageCard.sharedCardSummary.setTextColor(cardSummaryDefaultTextColor)
            }

            // Plain styles use no extra spacing, which clears any spacing setupTheme left on this
            // reused holder.
            binding.pageCard.sharedCardTitleDrawable.setPaddingRelative(0, 0, 0, 0)
            binding.pageCard.pageStackCardSummaryContainer.setPaddingRelative(0, 0, 0, 0)
        } else {
            setupTheme()
        }

        // Footer visibility is decided here for both styles; the no-access branch of bind and
        // showUpdatingText may hide it again later.
        if (shouldHideFooter()) {
            binding.pageCard.ownerContainer.hide()
        } else {
            binding.pageCard.ownerContainer.show()
        }
    }

    private fun setupTheme() {
        val style = this.style

        val cardBackgroundDrawable = binding.cardColorContainer.background as? GradientDrawable
        var backgroundColor: Int
        var isModalBackgroundTranslucent = false
        val themeBackgroundColor = themeCardBackgroundColor
        if (themeBackgroundColor != null) {
            backgroundColor = themeBackgroundColor
            cardBackgroundDrawable?.setColor(backgroundColor)
            // A theme colour with alpha below 255 marks the card as translucent, and this turns
            // off the drop shadow further down. Example: 0x80FFFFFF has alpha 128.
            isModalBackgroundTranslucent = Color.alpha(backgroundColor) != 255

            // Any theme background also makes the chart background transparent so the card colour
            // shows through.
            binding.pageCard.sharedCardChartView.renderer.isTransparentBackground = true
        }

        // Setup card corner radius (Convert it from DP to pixels).
        val pixelCardRadius = style?.themeStyle?.borderRadius?.let { it.toFloat().dpToPx() } ?: 0f
        binding.pageStackCard.radius = pixelCardRadius

        // Setup card border color (ONLY IF there is a theme colors palette).
        val themeBorderColor = style?.themeStyle?.borderColor
        val themeColors = style?.theme?.colors
        if (themeBorderColor != null  && themeColors != null) {
            binding.pageStackCard.strokeColor = (ColorThemeValue.getColorFromReference(themeColors, themeBorderColor.value, themeBorderColor.opacity)).parseColorWithDefault(itemView.context, R.color.content)
        }

        // Setup card border width (Convert it from DP to pixels).
        val pixelBorderWidth = style?.themeStyle?.borderWidth?.let { it.toFloat().dpToPx() } ?: 0f
        // Stroke width is set only when the theme has a colour list, matching the border colour
        // rule above.
        if (style?.theme?.colors != null) {
            binding.pageStackCard.strokeWidth = pixelBorderWidth.toInt()
        }

        val themeStyleBackgroundColor = PageLayoutFragment.getBackgroundResolved(itemView.context, style?.themeStyle?.backgroundColor, style?.pageBackgroundColor ,style?.theme?.colors)

        // Setup card font and body color (ONLY IF there is a theme colors palette).
        val themeFontColor = style?.themeStyle?.fontColor
        val themeFontColors = style?.theme?.colors
        if (themeFontColor != null && themeFontColors  != null) {
            // Title, count, summary and the pdp icon all share this font colour, and
            // headerTextColor records it. Parse failures fall back to R.color.text.
            val fontColor = (ColorThemeValue.getColorFromReference(themeFontColors, themeFontColor.value, themeFontColor.opacity, !themeStyleBackgroundColor.isDark())).parseColorWithDefault(itemView.context, R.color.text)
            binding.pageCard.sharedCardTitleDrawable.setTextColor(fontColor)
            binding.pageCard.sharedCardCount.setTextColor(fontColor)
            binding.pageCard.sharedCardSummary.setTextColor(fontColor)

            binding.cardPdp.tintDrawable(fontColor)
            headerTextColor = fontColor
        }

        val titleFontId = style?.themeStyle?.titleFont?.value
        // Only a String value is looked up in the theme fonts; any other value leaves the title
        // font unchanged.
        when(titleFontId) {
            is String -> { // Not predefined theme, need to find this string in the palette
                val fonts = style?.theme?.fonts
                if(fonts != null) {
                    val font = fonts.firstOrNull{titleFontId == it.id}
                    if (font != null) {
                        val mappedFont = FontUtils.getFont(font.family, font.style, font.weight)
                        if (mappedFont != null) {
                            val typeFace = ResourcesCompat.getFont(DomoApplication.get(), mappedFont)
                            binding.pageCard.sharedCardTitleDrawable.typeface = typeFace
                            binding.pageCard.sharedCardTitleDrawable.textSize = font.size?.toFloat() ?: DEFAULT_FONT_SIZE
                        }
                    }
                }
            }
        }

        // Summary number fonts come after the title font and before the body font, so a body font,
        // when found, replaces the summary label font set in that call.
        setupSummaryNumberFonts()

        val bodyFontId = style?.themeStyle?.bodyFont?.value
        when(bodyFontId) {
            is String -> { // Not predefined theme, need to find this string in the palette
                val fonts = style?.theme?.fonts
                if(fonts != null) {
                    val font = fonts.firstOrNull{bodyFontId == it.id}
                    if (font != null) {
                        val mappedFont = FontUtils.getFont(font.family, font.style, font.weight)
                        if (mappedFont != null) {
                            val typeFace = ResourcesCompat.getFont(DomoApplication.get(), mappedFont)
                            binding.pageCard.sharedCardSummary.typeface = typeFace
                            binding.pageCard.sharedCardSummary.textSize = font.size?.toFloat() ?: DEFAULT_FONT_SIZE
                        }
                    }
                }
            }
        }

        // Setup chart font
        val fullChartFont = this.chartFont
        // With no chart font in the theme, the renderer keeps whatever override it had before.
        fullChartFont?.let {
            binding.pageCard.sharedCardChartView.renderer.overrideFont = it
        }

        // Setup drop shadow style (no elevation when the card background is translucent).
        if (isModalBackgroundTranslucent) {
            binding.pageStackCard.cardElevation = 0f
        } else {
            style?.themeStyle?.dropShadow?.let {
                binding.pageStackCard.cardElevation = ContentStyles.getElevation(binding.root.context, it)
            }

            // Shadow colours can only be set from API 28 (P); on older versions only the elevation
            // applies.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val themeDropShadowColor = style?.themeStyle?.dropShadowColor
                val themeColorsForDropShadow = style?.theme?.colors
                if (themeDropShadowColor != null && themeColorsForDropShadow != null) {
                    val shadowColor = (ColorThemeValue.getColorFromReference(themeColorsForDropShadow, themeDropShadowColor.value, themeDropShadowColor.opacity)).parseColorWithDefault(itemView.context, R.color.text)
                    binding.pageStackCard.outlineAmbientShadowColor = shadowColor
                    binding.pageStackCard.outlineSpotShadowColor = shadowColor
                }
            }
        }

        // Setup element spacing (Spacing between Header and Owners footer | Title and Count | Summary Label and Line Chart
        val spaces = style?.themeStyle?.elementSpacing
        // The summary container's bottom padding takes the larger of the summary number and card
        // header spacings. Example: 4 and 10 gives 10. The spacings are passed as pixels without
        // dp conversion.
        spaces?.let {
            val cardHeaderSpacing = it.cardHeader?.bottomMargin ?: 0
            val cardTitleSpacing = it.cardTitle?.bottomMargin ?: 0
            val cardSummaryNumberSpacing = it.summaryNumber?.bottomMargin ?: 0
            binding.pageCard.sharedCardTitleDrawable.setPaddingRelative(0, 0, 0, cardTitleSpacing)
            binding.pageCard.pageStackCardSummaryContainer.setPaddingRelative(0, 0, 0,
                Math.max(cardSummaryNumberSpacing, cardHeaderSpacing))
        }

        // Setup Padding (header, footer, charts and count sections), 8dp when a side is not set
        val idealCardPadding = style?.themeStyle?.padding
        // Each side missing from the theme padding defaults to 8dp. Example: top 16 with the rest
        // unset gives 8, 16, 8, 8 dp (start, top, end, bottom), converted to pixels.
        idealCardPadding?.let {
            val bottomPad = ((it.bottom ?: 8).toFloat()).dpToPx()
            val topPad = ((it.top ?: 8).toFloat()).dpToPx()
            val startPad = ((it.left ?: 8).toFloat()).dpToPx()
            val endPad = ((it.right ?: 8).toFloat()).dpToPx()
            binding.pageCard.topLayout.setPaddingRelative(startPad.toInt(), topPad.toInt(), endPad.toInt(), bottomPad.toInt())

            // The full card image gets the same values as margins so fit-to-frame content keeps
            // the card padding; if the layout params are not margin params, null is assigned back.
            val params = binding.fullCardImageView.layoutParams
            val marginParams = params as? ViewGroup.MarginLayoutParams
            marginParams?.setMargins(startPad.toInt(), topPad.toInt(), endPad.toInt(), bottomPad.toInt())
            binding.fullCardImageView.layoutParams = marginParams
        }
    }
    private fun shouldHideFooter(): Boolean = style?.hideFooter == true

    /**
     * Does nothing here; subclasses can override it to drop their active state, and openCard calls
     * it before navigating away.
     */
    open fun clearActiveState() {
    }

    open fun bind(fullCard: CardAndFullJoinDataView, filterView: FilterView?) {
        // Davinci notebooks whose HTML contains "dynamic-text" get a smart text state built from
        // the filter view's date range and graph by; every other card gets the normal card view
        // state.
        if (pageFiltersEnabled) {
            cardViewState = if(CardTypeUtil.isDavinciNotebook(fullCard) && ((fullCard.textHtml()?.contains("dynamic-text")) == true))
                JavaAnalyzerUtils.getStateForSmartText(pageId, CardUtils.getCardUrn(fullCard), pageFilters, fullCard,
                    filterView?.dateTimeRangeJson(), filterView?.graphBy(), segmentDefinitions, pageVariables)
            else JavaAnalyzerUtils.getCardViewState(pageId, CardUtils.getCardUrn(fullCard), pageFilters, fullCard,
                filterView, segmentDefinitions, pageVariables)
        }
        uniqueCardId = getUniqueCardId(fullCard, cardViewState)
        summaryNumber = uniqueCardId?.let { ModelUtils.getSummaryNumber(it) }
        // The hash is taken before card and filterView are stored, so it compares the new inputs
        // with the last drawn ones.
        val newHash = computeCardDataHash(fullCard, cardViewState, filterView)
        // A null cardDataHash (first bind or after recycle) always rebinds. An equal hash sets
        // shouldRebind false and leaves all views and fields as they were.
        if (cardDataHash == null || cardDataHash != newHash) {
            shouldRebind = true
            cardDataHash = newHash
        } else {
            shouldRebind = false
            return
        }

        this.card = fullCard
        this.filterView = filterView

        // Must run after this.card is set, because clearViewHolder compares the unavailable view's
        // tag with the new card's urn.
        clearViewHolder()

        // Style comes before the header so the header views already carry the theme colours, fonts
        // and padding when text is put in.
        setupStyle()

        itemView.setOnClickListener { onClick(false) }
        // Options icon tinted with the plain style text colour, falling back to R.color.icon.
        binding.optionsIcon.tintDrawable(style?.textColor.parseColorWithDefault(itemView.context, R.color.icon))

        binding.optionsIcon.onClick {
            pageInteractionListener?.get()?.openBottomsheet()
        }

        // The loader is not shown over a card whose unavailable message survived clearViewHolder.
        if (binding.pageCard.sharedCardPreviewUnavailable.visibility != View.VISIBLE) {
            binding.cardLoading.show()
        }

        if (!shouldFitToFrame) {
            // With the title hidden, the header stays only when a summary number or label is there
            // to show. Example: empty number but label "Sales" shows the header; both empty hides
            // it.
            if (hideTitle()) {
                if (hideSummaryNumber()) {
                    binding.pageCard.headerContainer.hide()
                } else {
                    val summaryNumberText = summaryNumber?.summaryNumber()
                    if (summaryNumberText == null || summaryNumberText.isEmpty()) {
                        val summaryNumberLabelText = summaryNumber?.summaryNumberLabel()
                        if (summaryNumberLabelText == null || summaryNumberLabelText.isEmpty()) {
                            binding.pageCard.headerContainer.hide()
                        } else {
                            binding.pageCard.headerContainer.show()
                            setupSummaryNumber()
                            setupHeader()
                        }
                    } else {
                        binding.pageCard.headerContainer.show()
                        setupSummaryNumber()
                        setupHeader()
                    }
                }
            } else {
                binding.pageCard.headerContainer.show()
                setupSummaryNumber()
                setupHeader()
            }
        } else {
            binding.pageCard.headerContainer.hide()
        }

        // No access ends bind before error, sample data, filter and owner handling, so pdpRequest
        // and those views keep their earlier state.
        if (!this.hasAccess(this.card)) {
            //User doesn't have access to this card, show request access text
            binding.pageCard.sharedCardCount.text = null
            binding.pageCard.sharedCardSummary.text = null
            binding.pageCard.ownerContainer.hide()
            binding.pageCard.cardRequestAccessContainer.show()
            binding.pageCard.cardRequestAccessPrompt.setText(R.string.card_access_denied)

            binding.cardLoading.hide()
            binding.pageCard.sharedCardPreviewUnavailable.hide()
            binding.pageCard.sharedCardPreviewImageContainer.hide()

            return
        }

        // Cleared here on each full bind that passes the access check, then set again below only
        // for a DATA_ACCESS_DENIED error.
        pdpRequest = false

        // check if the card has error messages to render
        if (CardTypeUtil.isError(this.card)) {
            var errorResponse: ErrorResponse? = null
            try {
                // Any failure to parse the error JSON is swallowed, leaving errorResponse null, so
                // the pdp request path is skipped.
                val gson = DomoApplication.getGsonWithTypeAdapters()
                errorResponse = gson.fromJson(this.card?.errorJson(), ErrorResponse::class.java)
            } catch (ignored: Throwable) {
            }

            val cardPhoenixError = errorResponse

            if (cardPhoenixError != null && "DATA_ACCESS_DENIED" == cardPhoenixError.error) {
                binding.pageCard.cardRequestAccessContainer.show()
                binding.pageCard.cardRequestAccessPrompt.setText(R.string.pdp_request_prompt)
                binding.pageCard.sharedCardCount.text = null
                binding.pageCard.sharedCardSummary.text = null

                binding.pageCard.cardRequestAccessContainer.show()
                binding.pageCard.sharedCardPreviewImage.hide()
                binding.pageCard.sharedCardPreviewImageContainer.hide()
                binding.fullCardImageView.hide()
                binding.pageCard.sharedCardPreviewUnavailable.hide()
                pdpRequest = true
            }
        }

        // display icon if sampling is enabled
        if (this.card?.datasourceIsSampleData() == true) {
            // A sample data source shows the power up indicator. Otherwise the sample data notice
            // appears only for "kpi" cards using sample data; openCard checks that notice.
            binding.powerUpIndicator.show()
        } else {
            binding.powerUpIndicator.hide()
            if (this.card?.usingSampleData() == true) {
                if ("kpi" == this.card?.type()) {
                    binding.pageCard.cardSampleData.show()
                } else {
                    binding.pageCard.cardSampleData.hide()
                }
            } else {
                binding.pageCard.cardSampleData.hide()
            }
        }

        // Enable pdp color and showing
        setupFilters(cardViewState)
        setupOwners()
    }

    /**
     * Turns drill filters into column filters, skipping null entries. A null argument or null
     * filter list gives an empty list.
     */
    fun getFiltersFromDrill(drillFilters: CsrDrillFilters?): List<ColumnFilter> {
        val allFilters = ArrayList<ColumnFilter>()
        if (drillFilters != null) {
            if (drillFilters.filters != null) {
                for (item in drillFilters.filters!!) {
                    if (item != null) {
                        var cleanItem = item
                        // Year date-join columns are filtered as strings.
                        if (cleanItem.column == "Year" && cleanItem.dateJoinColumn != null) {
                            // cleanItem is the same object as item, so the column type is changed
                            // on the drill filter itself.
                            cleanItem.columnType = "string"
                        }
                        val adapter = AnalyzerUtils.phoenixFilterToFilter(
                            cleanItem,
                            null,
                            pageId,
                            null,
                            true
                        )
                        val columnFilter = ColumnFilter(adapter)
                        allFilters.add(columnFilter)
                    }
                }
            }
        }
        return allFilters
    }

    // ------------------------------------------------------------------------------------
    // OPEN CARD
    // ------------------------------------------------------------------------------------

    fun openCard(view: View?) {
        // While the sample data notice is showing, a tap only opens a dialog naming the card's
        // first owner (empty when there is none) and does not navigate.
        if (binding.pageCard.cardSampleData.visibility == View.VISIBLE) {
            val admin = if (card != null) card!!.firstOwner() else null
            val name = if (admin == null) "" else admin.displayName
            val summaryPrompt = Phrase.from(itemView.context, R.string.sample_data_prompt)
                .put("assignee", name)
                .format()
            AppHelpers.showPositiveDialog(
                android.R.string.ok, MaterialDialog(itemView.context)
                    .title(R.string.sample_data)
                    .message(null, summaryPrompt, null), null, null
            )
            return
        }

        if (!hasPermissionToOpenCard()) {
            return
        }

        // With no view or no activity behind it, nothing happens.
        val activity = if (view != null) view.activityOrNull() else null
        if (activity != null) {
            clearActiveState()
            KeyboardUtils.hideSoftKeyboard(activity)
            val id = CardUtils.getCardId(card)

            var filters: HashMap<String, List<ColumnFilter>>? = null
            if (pageFilters != null) {
                // A new HashMap copies the entries, so the bundle gets its own map rather than
                // pageFilters itself.
                filters = HashMap(pageFilters!!)
            }

            // Publication group items and SaaS users open the details in limited view.
            val fromPublication = isPublicationGroupItem || DomoApplication.isSaasSaasUser()
            val newBundle = NewCardDetailsFragment.newBundle(
                id, pageId, filters,
                limitedView = fromPublication,
                segmentDefinitions = segmentDefinitions,
                filterViewDateTimeRangeJson = filterView?.dateTimeRangeJson(),
                filterViewGraphBy = filterView?.graphBy(),
                variables = pageVariables,
                chartPacket = chartPacket
            )

            val navAction = R.id.cardAction
            view.navigate(navAction, newBundle)
        }
    }

    /**
     * The given filters are used in place of the listener's updated page filters. interaction!!
     * throws when no interaction is set.
     */
    fun openDrillLinkInteraction(pageFilters: Map<String, List<ColumnFilter>>) {
        PageLayoutUtils.openLink(
            itemView,
            interaction!!,
            pageFilters,
            pageInteractionListener?.get()?.pageDataAppId,
            pageInteractionListener?.get()?.updatedVariables
        )
    }

    override fun recycle() {
        // Clearing the hash makes the next bind redraw fully even for the same card data.
        cardDataHash = null
        clearViewHolder()
    }

    fun setActiveIndicator() {
        if (!allowInteractions) {
            return
        }
        // Highlighting removes the overlay and shows the options icon unless the style hides the
        // options menu.
        binding.cardOverlay.hide()
        if (style?.hideOptionsMenu != true) {
            binding.optionsIcon.show()
        }
        (binding.pageStackCard as? CardView)?.let {
            val cardBackgroundDrawable = binding.cardColorContainer.background as? GradientDrawable
            // Adds a HIGHLIGHT_WIDTH (3dp) brand coloured stroke to the card drawable, with the
            // corner radius matched to the theme border radius so the stroke follows the card
            // corners.
            cardBackgroundDrawable?.setStroke(
                HIGHLIGHT_WIDTH.toFloat().dpToPx().toInt(),
                itemView.context.getColor(R.color.brand)
            )
            if (cardBackgroundDrawable != null) {
                val cardRadius = style?.themeStyle?.borderRadius?.let { radius -> radius.toFloat().dpToPx() } ?: 0f
                cardBackgroundDrawable.cornerRadius = cardRadius
            }
        }
    }

    fun setupFilters(cardViewState: CardViewState?) {
        // With a view state, the filter icon and pdp icon follow that state; without one, the run
        // block below decides.
        cardViewState?.let { state ->
            // check if there are card filters for this card
            val filterGroups = state.filterGroups
            val filterList =
                Analyzer.filtersFor(cardViewState, false)
            val pdpFilters: IntArray =
                Analyzer.filterGroupIds(cardViewState)
            val areVariablesApplied =
                AnalyzerUtils.areVariablesAppliedForCard(cardViewState, card?.cardId())
            // Keys of card targets whose value contains this card id, i.e. segments aimed at this
            // card.
            val appliedSegmentsOnCard = segmentDefinitions?.cardTargets?.filter {
                card?.cardId() in it.value
            }?.keys

            val segmentDefinitions = this.segmentDefinitions
            // A segment counts only when an applied definition targets one of those keys. Example:
            // cardTargets {s1: [this card]} and an applied definition with target key s1 gives
            // true.
            val appliedSegmentsOnCard2 = segmentDefinitions?.definitions?.filter {
                it.applied
            }
            val isSegmentApplied = appliedSegmentsOnCard2?.any {
                it.segmentTargets?.any { (key, _) -> appliedSegmentsOnCard?.contains(key) == true }
                    ?: false
            } ?: false

            // The filter icon needs showFilterIcons and the "hide-card-filter-icons" feature off,
            // then any of filters, pdp group ids, variables or segments.
            if (showFilterIcons && !FeatureService.isFeatureEnabled("hide-card-filter-icons")) {
                if (filterList?.isNotEmpty() == true || pdpFilters.isNotEmpty() ||
                    areVariablesApplied || isSegmentApplied
                ) {
                    binding.filterAppliedIcon.show()
                } else {
                    binding.filterAppliedIcon.hide()
                }
            } else {
                binding.filterAppliedIcon.hide()
            }

            // The pdp icon needs the same two conditions plus filter groups or pdp enabled, and is
            // hidden whenever the page listener reports a page data app id.
            binding.cardPdp.visibility = when {
                showFilterIcons && !FeatureService.isFeatureEnabled("hide-card-filter-icons") &&
                    ((filterGroups != null && filterGroups.isNotEmpty()) || card?.isPdpEnabled() == true) &&
                    TextUtils.isEmpty(pageInteractionListener?.get()?.pageDataAppId) -> {
                    View.VISIBLE
                }
                else -> View.GONE
            }
            binding.cardPdp.onClick {
                CardUtils.showPdpMessage(itemView.context)
            }
        } ?: run {
            // Without a view state the pdp icon ignores showFilterIcons and depends only on the
            // feature flag and isPdpEnabled.
            binding.filterAppliedIcon.hide()

            //pdp functionality
            if (!(FeatureService.isFeatureEnabled("hide-card-filter-icons")) &&
                card != null && (card?.isPdpEnabled() == true)
            ) {
                binding.cardPdp.show()
            } else {
                binding.cardPdp.hide()
            }
        }
    }

    fun showUpdatingText() {
        // Only Davinci and federated cards show the updating banner; every other card has it
        // hidden.
        if (!CardTypeUtil.isDavinci(card) && !CardTypeUtil.isFederated(card)) {
            hideUpdatingContainer()
        } else {
            val stillLoadingText = itemView.context.getString(R.string.still_loading)
            // A call while the banner already shows "still loading" does nothing; any other call
            // shows "updating", hides the footer and schedules the change below.
            if (binding.pageCard.updatingContainer.visibility != View.VISIBLE || binding.pageCard.updatingText.text != stillLoadingText) {
                binding.pageCard.updatingContainer.show()
                binding.pageCard.ownerContainer.hide()
                binding.pageCard.updatingInfoIcon.hide()
                binding.pageCard.updatingText.setText(R.string.updating)
                binding.pageCard.syncIcon.show()
                // After STILL_LOADING_DELAY (5000 ms) on the main thread, federated cards switch
                // to the external data text with a tinted info icon that opens the powered by
                // dialog; other cards show "still loading". The step is skipped when the activity
                // is gone.
                Handler(Looper.getMainLooper()).postDelayed({
                    val activity = itemView.activityOrNull()
                    if (activity.isGone) {
                        return@postDelayed
                    }
                    if (CardTypeUtil.isFederated(card)) {
                        binding.pageCard.updatingText.setText(R.string.updating_external_data)
                        binding.pageCard.updatingInfoIcon.show()
                        binding.pageCard.updatingInfoIcon.tintDrawable(itemView.context.getColor(R.color.brand))
                        binding.pageCard.updatingInfoIcon.onClick(PoweredByDialogClickListener(this@BaseCardViewHolder))
                    } else {
                        binding.pageCard.updatingText.setText(R.string.still_loading)
                    }
                }, STILL_LOADING_DELAY.toLong())
            }
        }
    }

    /**
     * The footer returns only when the style does not hide it.
     */
    fun hideUpdatingContainer() {
        binding.pageCard.updatingContainer.hide()
        if (!shouldHideFooter()) {
            binding.pageCard.ownerContainer.show()
        }
    }

    fun setupHeader(drillCard: CardAndFullJoinDataView? = null) {
        // A drill card, when given, supplies the title and certification in place of the bound
        // card.
        val finalCard = drillCard ?: card
        if (hideTitle()) {
            binding.pageCard.sharedCardTitleDrawable.hide()
        } else {
            binding.pageCard.sharedCardTitleDrawable.show()
            val rawDynamicTitle = finalCard?.dynamicTitle()
            val boundCard = this.card
            // A non-blank dynamic title is rendered through CardUtils.getDynamicText; otherwise
            // the plain title is used.
            binding.pageCard.sharedCardTitleDrawable.text = if (rawDynamicTitle != null && rawDynamicTitle.isNotBlank()) {
                finalCard?.let { card ->
                    card.dynamicTitle()?.let {
                        CardUtils.getDynamicText(
                            it,
                            card,
                            cardViewState ?: CardViewState(),
                            isDescription = false,
                            pageId = pageId,
                            locale = itemView.resources.defaultLocale
                        ) { _ ->
                            // Re-render the title once the dynamic text data is available
                            if (!itemView.activityOrNull().isGone && this.card === boundCard) {
                                binding.pageCard.sharedCardTitleDrawable.text = CardUtils.getDynamicText(
                                    it,
                                    card,
                                    cardViewState ?: CardViewState(),
                                    isDescription = false,
                                    pageId = pageId,
                                    locale = itemView.resources.defaultLocale,
                                    callback = null
                                )
                            }
                        }
                    }
                }
            } else {
                finalCard?.title()
            }
            // Selected state is set on the title view after each text change.
            binding.pageCard.sharedCardTitleDrawable.isSelected = true
            // Any process type other than COMPANY counts as enterprise and passes 1 to the icon
            // lookup, COMPANY passes 0.
            val isEnterpriseCertification =
                (CertificationStates.COMPANY != finalCard?.certificationProcessType())
            // The icon is shown only for CERTIFIED cards that are not notebooks; otherwise the
            // compound drawables are cleared so a reused holder shows no stale icon.
            if (!TextUtils.isEmpty(finalCard?.certifiedState()) && !CardTypeUtil.isNotebook(
                    finalCard
                ) && CertificationStates.CERTIFIED == finalCard?.certifiedState()
            ) {
                val icon = ApprovalUtil.getCertificationIcon(
                    itemView.context,
                    if (isEnterpriseCertification) 1 else 0,
                    0,
                    true
                )
                if (icon != null) {
                    // The icon is sized to a square equal to the title text size in pixels, so it
                    // lines up with the text.
                    val s =
                        binding.pageCard.sharedCardTitleDrawable.textSize.toInt()
                    icon.setBounds(0, 0, s, s)
                    binding.pageCard.sharedCardTitleDrawable.setCompoundDrawables(
                        null,
                        null,
                        icon,
                        null
                    )
                }
            } else {
                binding.pageCard.sharedCardTitleDrawable.setCompoundDrawables(
                    null,
                    null,
                    null,
                    null
                )
            }
            // DETAILS and "DISABLED" interactions open the card from a title tap; any other type
            // goes through onClick with the title flag set.
            if (PageLayoutService.DETAILS == interaction?.type) {
                binding.pageCard.sharedCardTitleDrawable.setOnClickListener {
                    openCard(itemView)
                }
            } else if ("DISABLED" == interaction?.type) {
                binding.pageCard.sharedCardTitleDrawable.setOnClickListener {
                    openCard(itemView)
                }
            } else {
                binding.pageCard.sharedCardTitleDrawable.setOnClickListener {
                    onClick(true)
                }
            }

        }
    }

    fun setupSummaryNumber() {
        if (hideSummaryNumber()) {
            binding.pageCard.sharedCardCount.hide()
            binding.pageCard.sharedCardSummary.hide()
        } else {
            // Hidden when neither the card nor the looked-up summary number has a value. Otherwise
            // the looked-up number and label win over the card's, falling back field by field.
            if (TextUtils.isEmpty(card?.summaryNumber()) && TextUtils.isEmpty(
                    summaryNumber?.summaryNumber()
                )
            ) {
                binding.pageCard.sharedCardCount.hide()
                binding.pageCard.sharedCardSummary.hide()
            } else {
                run {
                    binding.pageCard.sharedCardCount.text =
                        summaryNumber?.summaryNumber() ?: card?.summaryNumber()
                    binding.pageCard.sharedCardSummary.text =
                        summaryNumber?.summaryNumberLabel() ?: card?.summaryNumberLabel()
                }


                binding.pageCard.sharedCardCount.show()
                binding.pageCard.sharedCardSummary.show()
            }
        }
    }

    /**
     * Summary-only mode also hides the summary number through hideSummaryNumber.
     */
    fun showSummaryNumberOnly(): Boolean = style?.summaryNumberOnly == true

    fun updatePageFilters() {
        // Takes the listener's updated filters, which become null when the listener is gone, then
        // rebuilds the view state with the filter view from the last bind. It does not redraw; a
        // later bind does.
        pageFilters = pageInteractionListener?.get()?.updatedPageFilters
        if (card != null && card?.cardId() != null) {
            cardViewState = JavaAnalyzerUtils.getCardViewState(
                pageId,
                CardUtils.getCardUrn(card),
                pageFilters,
                card,
                filterView,
                segmentDefinitions,
                pageVariables
            )
        }
    }

    /**
     * Shows a drawable resource in the preview image at CARD_ICON_SCALE (0.67) and fit center, and
     * hides the loader and the unavailable message. A null resource clears the image and notifies
     * nobody.
     */
    fun showIcon(@DrawableRes resourceId: Int?) {
        val app: DomoUtilsApplication = DomoApplication.get()
        binding.pageCard.sharedCardPreviewImage.show()
        binding.pageCard.sharedCardPreviewImageContainer.show()
        val icon = resourceId?.let {
            ResourcesCompat.getDrawable(
                app.resources,
                it,
                itemView.context.theme
            )
        }
        binding.pageCard.sharedCardPreviewImage.setImageDrawable(icon)
        binding.pageCard.sharedCardPreviewImage.scaleX =
            CARD_ICON_SCALE
        binding.pageCard.sharedCardPreviewImage.scaleY =
            CARD_ICON_SCALE
        binding.pageCard.sharedCardPreviewImage.scaleType =
            ImageView.ScaleType.FIT_CENTER
        binding.cardLoading.hide()
        binding.pageCard.sharedCardPreviewUnavailable.hide()

        // Notify the image target that drawable has changed so it can set the correct placeholder color
        if (icon != null
        ) {
            notifyOfNewDrawable(icon)
        }
    }

    /**
     * Draws the drawable into a bitmap and hands it to the bitmap load listener, if there is one.
     */
    private fun notifyOfNewDrawable(drawable: Drawable) {
        // Does nothing when no bitmap load listener is set.
        val bitmapLoadedListener = bitmapLoadListener
        if(bitmapLoadedListener != null) {
            try {
                // Width from intrinsicWidth and height from minimumHeight, in RGB_565, which keeps
                // no alpha channel.
                val bitmap =
                    Bitmap.createBitmap(
                        drawable.intrinsicWidth, drawable.minimumHeight,
                        Bitmap.Config.RGB_565
                    )
                val canvas = Canvas(bitmap)
                // The original bounds are restored after drawing so the drawable shown in the
                // image view keeps its own layout.
                val oldBounds = drawable.copyBounds()
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                drawable.bounds = oldBounds
                val newDrawable: Drawable =
                    BitmapDrawable(DomoApplication.get().resources, bitmap)
                bitmapLoadedListener.onSuccess(newDrawable)
            } catch (oom: OutOfMemoryError) {
                // OutOfMemoryError is an Error, not an Exception.
                Timber.wtf(oom, "Failed to create drawable for page")
                bitmapLoadedListener.onError()
            }
        }
    }

    private fun onClick(titleClicked: Boolean) {
        // Interaction types are checked first: DETAILS opens the card, a link interaction opens
        // its link with the listener's current filters, app id and variables, and "DISABLED"
        // ignores the tap.
        if (interaction != null) {
            if (interaction?.type == PageLayoutService.DETAILS) {
                openCard(itemView)
                return
            } else if (shouldOpenLinkInteractionOnClick) {
                PageLayoutUtils.openLink(
                    itemView,
                    interaction!!,
                    pageInteractionListener?.get()?.updatedPageFilters,
                    pageInteractionListener?.get()?.pageDataAppId,
                    pageInteractionListener?.get()?.updatedVariables
                )
                return
            } else if ("DISABLED" == interaction?.type) {
                return
            }
        }

        // On an inactive card the listener may take the tap as an activation; a true result ends
        // the tap there.
        if (!isActive) {
            if(pageInteractionListener?.get()?.setActiveElement(null, null, null) == true) return
        }
        // Opening is blocked while a pdp request is pending or the card cannot be opened. Video
        // document cards open the document from a body tap; interactive holders open the card only
        // from a title tap.
        if (!this.pdpRequest && hasPermissionToOpenCard()) {
            if (CardTypeUtil.isVideoDocCard(card) && !titleClicked) {
                openDocumentCard()
            } else if (!isInteractiveCard || titleClicked) {
                openCard(itemView)
            }
        }

        // The request access button asks for pdp access when pdpRequest is set, otherwise for card
        // access from the first user owner, using id "0" when there is none.
        binding.pageCard.cardRequestAccess.onClick {
            card?.let{ currentCard ->
                if (pdpRequest) {
                    CardUtils.requestPdpAccess(itemView, currentCard)
                } else {
                    val owner = currentCard.firstUserOwner()
                    val adminUserId = owner?.id ?: "0"
                    CardUtils.requestCardAccess(
                        itemView,
                        currentCard.id(),
                        currentCard.title(),
                        adminUserId,
                        owner?.displayName
                    )
                }
            }
        }
    }


    /**
     * Needs both an activity and a document id; otherwise nothing happens.
     */
    private fun openDocumentCard() {
        val activity: Activity? = itemView.activityOrNull()
        if (activity != null) {
            val id = this.card?.documentId()
            if (id != null) {
                activity.startActivity(
                    DocumentPreviewActivity.newIntent(
                        activity, id, true, cardId = this.card?.cardId()
                    )
                )
                // The enter transition is applied after starting the activity so it affects that
                // launch.
                ViewUtils.defaultEnterTransition(activity)
            }
        }
    }

    /**
     * Returns a new HideOnBitmapLoadListener for this holder on every call.
     */
    fun wrapBitmapLoadListener(): LoaderViewHolder.BitmapLoadedListener {
        return HideOnBitmapLoadListener(this)
    }

    companion object {
        private const val ANIMATION_DURATION: Long = 500
        const val HIGHLIGHT_WIDTH = 3
        private const val HIGHLIGHT_ALPHA = 0.8f
        private const val CARD_ICON_SCALE = 0.67f

        /**
         * Milliseconds before showUpdatingText changes "updating" to the longer message.
         */
        private const val STILL_LOADING_DELAY = 5000

        /**
         * Text size in sp used when a theme font gives no size.
         */
        const val DEFAULT_FONT_SIZE: Float = 13.0f
    }
}
