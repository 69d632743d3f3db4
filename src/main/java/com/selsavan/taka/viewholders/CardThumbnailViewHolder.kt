/*
 * Binds a card summary into one of six different row layouts, so the same title, owner, click and
 * preview logic can be reused across screens. Each constructor pulls the matching views out of its
 * binding into shared fields, and bind() then works only with those fields. bind() sets the text,
 * installs a click handler that either calls a subclass listener or navigates to card details, and
 * then chooses between a type icon and a rendered preview. Subclasses can change behaviour through
 * setCardNameText and overridingCardClickListener.
 */
package com.selsavan.taka.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.AlertCardPreview2Binding
import com.selsavan.taka.databinding.ApprovalCreationAttachmentPreviewBinding
import com.selsavan.taka.databinding.ApprovalDetailsTextRowBinding
import com.selsavan.taka.databinding.DatasourceCardRowBinding
import com.selsavan.taka.databinding.GlobalSearchTypeaheadCardRowBinding
import com.selsavan.taka.databinding.ProfileActivityCardRowBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.util.ownerDisplayName
import pl.droidsonroids.gif.GifImageView

// Common class for viewholders showing card thumbnails; it's used in
// various places in the app and most have their own layouts, so we're
// asking for a view binding to access their views.
open class CardThumbnailViewHolder : RecyclerView.ViewHolder {
    /**
     * Each constructor assigns all four lateinit view fields, so bind() can use them on any layout
     * without checks.
     */
    private lateinit var cardName: TextView
    /**
     * Nullable because only the DatasourceCardRow and ProfileActivityCardRow constructors supply
     * an owner view; bind() skips the owner step when it is null.
     */
    private var cardOwnerName: TextView? = null
    private lateinit var previewUnavailable: TextView
    private lateinit var cardImage: ImageView
    private lateinit var loading: GifImageView

    interface CardClickedListener {
        fun onClick(view: View, card: Card?)
    }

    constructor(binding: AlertCardPreview2Binding): super(binding.root) {
        cardName = binding.sharedCardTitle
        previewUnavailable = binding.sharedCardPreviewUnavailable
        cardImage = binding.sharedCardPreviewImage
        loading = binding.cardLoading
    }

    constructor(binding: DatasourceCardRowBinding): super(binding.root) {
        cardName = binding.sharedCardTitle
        cardOwnerName = binding.cardOwnerName
        previewUnavailable = binding.preview.sharedCardPreviewUnavailable
        cardImage = binding.preview.sharedCardPreviewImage
        loading = binding.preview.cardLoading
    }

    constructor(binding: ProfileActivityCardRowBinding): super(binding.root) {
        cardName = binding.sharedCardTitle
        cardOwnerName = binding.cardOwnerName
        previewUnavailable = binding.preview.sharedCardPreviewUnavailable
        cardImage = binding.preview.sharedCardPreviewImage
        loading = binding.preview.cardLoading
    }

    constructor(binding: GlobalSearchTypeaheadCardRowBinding): super(binding.root) {
        cardName = binding.sharedCardTitle
        previewUnavailable = binding.preview.sharedCardPreviewUnavailable
        cardImage = binding.preview.sharedCardPreviewImage
        loading = binding.preview.cardLoading
    }

    constructor(binding: ApprovalDetailsTextRowBinding): super(binding.root) {
        cardName = binding.attachmentName
        previewUnavailable = binding.cardPreviewUnavailable
        cardImage = binding.attachmentPreview
        loading = binding.cardLoading
    }

    /**
     * Subclasses may override this to change how the title is shown; a null view is ignored.
     */
    open fun setCardNameText(textView: TextView?, title: String?) {
        if(textView != null) {
            textView.text = title
        }
    }

    constructor(binding: ApprovalCreationAttachmentPreviewBinding): super(binding.root) {
        cardName = binding.attachmentFileName
        previewUnavailable = binding.sharedCardPreviewUnavailable
        cardImage = binding.approvalContentAttachmentImage
        loading = binding.cardLoading
    }

    /**
     * A non-null return replaces the default navigation to card details. It is called twice per
     * click, so an override should return the same listener each time.
     */
    open fun overridingCardClickListener(): CardClickedListener? {
        return null
    }

    /**
     * Shows the image view and hands the image, loading and "preview unavailable" views to
     * CardUtils.loadRender, which manages them. If the card has no id, the request id falls back
     * to orEmpty(). The locale comes from the item view's resources.
     */
    private fun loadPreviewImage(card: CardAndFullJoinDataView) {
        cardImage.show()
        CardUtils.loadRender(card,
            cardImage,
            null,
            loading,
            previewUnavailable,
            null,
            requestId = CardUtils.getCardId(card).orEmpty(),
            toggleUpdatingContainer = null,
            style = null,
            uniqueCardId = null,
            overridePeriods = null,
            cardLoadContext = CardLoadContext("android_thumbnail", null, "initial_load"),
            locale = itemView.resources.defaultLocale)
    }

    /**
     * The drawable comes from the application's resources but uses the item's theme. It is tinted
     * with the icon colour, and the "preview unavailable" text is hidden because it would
     * contradict the icon.
     */
    private fun showIcon(@DrawableRes resourceId: Int) {
        val application = DomoApplication.get()
        cardImage.show()
        val drawable = ResourcesCompat.getDrawable(application.resources, resourceId, itemView.context.theme)
        cardImage.setImageDrawable(drawable)
        cardImage.imageTintList = itemView.context.getColorStateList(R.color.icon)
        previewUnavailable.hide()
    }

    fun bind(card: CardAndFullJoinDataView) {
        // Every field is set again on each bind because RecyclerView reuses holders.
        setCardNameText(cardName, card.title())
        if(cardOwnerName != null) {
            // The hide branch matters for recycled rows: a card with no owner name must not keep
            // the name from the previous card.
            card.ownerDisplayName()?.let { name ->
                cardOwnerName?.text = name
                cardOwnerName?.show()
            } ?: cardOwnerName?.hide()
        }

        // The listener is replaced on every bind and captures this card, so a click always acts on
        // the card currently bound.
        itemView.setOnClickListener {
            if(overridingCardClickListener() != null) {
                overridingCardClickListener()?.onClick(itemView, card)
            } else {
                itemView.navigate(R.id.cardAction,
                    NewCardDetailsFragment.newBundle(CardUtils.getCardId(card))
                )
            }
        }

        // If we have show an icon (uhoh!), hide the preview status text since it doesn't make sense
        val drawableId: Int = ImageUtils.getThumbnailForCardType(card.type(), card.badgeType(), card.metadataChartType())
        // A result of 0 means there is no icon for this type. In that case the loading view is
        // left for loadPreviewImage to manage.
        if(drawableId != 0) {
            showIcon(drawableId)
            loading.hide()
        }

        // for tables, we don't need to bother with loading the preview image
        if (!CardTypeUtil.isTable(card)) {
            // For example, a table card that has an icon shows the icon with loading hidden and
            // never renders. A non-table, non-error card with an icon still calls
            // loadPreviewImage, which shows the image view again and starts a render.
            if (!CardTypeUtil.isError(card)) {
                loadPreviewImage(card)
            }
        }
    }
}
