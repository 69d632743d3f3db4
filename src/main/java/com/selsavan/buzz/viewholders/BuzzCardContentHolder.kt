/*
 * Binds a card attachment row: it shows the remove button only while the weakly held listener
 * still exists. It then fetches the card and its summary on an IO coroutine, each through a new
 * BuzzViewModel, and moves to the main thread to fill the views. A card type with a bundled
 * drawable gets that icon. Any other type gets a server-rendered PNG whose URL carries a Base64
 * JSON payload from addCSRPostBodyPayload, loaded by Picasso and reported through
 * PreviewImageCallback. The cardId field is the shared state that lets a late result detect that
 * the holder was rebound.
 */
package com.selsavan.buzz.viewholders

import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.model.AttachmentInteractionListener
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.request.ChartRequest
import com.selsavan.buzz.model.response.BuzzCardResponse
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.droidsonroids.gif.GifImageView
import java.lang.ref.WeakReference
import java.util.Locale

open class BuzzCardContentHolder(
    root: View,
    private val removeButton: ImageView?,
    private val cardTitle: TextView?,
    internal val loading: GifImageView,
    internal val summaryCount: TextView?,
    internal val summaryLabel: TextView?,
    internal val previewImage: ImageView,
    val tagInteractionListenerRef: WeakReference<AttachmentInteractionListener>?,
) : LoaderViewHolder(root) {

    /**
     * Written by each bind, read by the remove click and getModelId, and compared with the
     * requested id when the fetch returns so stale results are dropped.
     */
    private var cardId: String? = null
    private var isDisabled: Boolean = false

    /**
     * Serializes the render width, height, scale and default locale to JSON, encodes it as
     * URL-safe Base64 without line breaks so it fits in a query string, and appends it as
     * csrpayload; the leading '&' requires imageUrl to already have a query, as the URL built in
     * bind does.
     */
    fun addCSRPostBodyPayload(deviceScale: Float, height: Int, width: Int, imageUrl: String): String {
        val rquest = ChartRequest.ChartRequestBuilder()
            .width(width)
            .height(height)
            .scale(deviceScale)
            .apply {
                // Uses the underscore form such as en_US, whereas the URL built in bind sends
                // en-US.
                locale(Locale.getDefault().toString())
            }
            .build()
        val x = BuzzApplication.instance.gsonTypeAdapter.toJson(rquest)

        val bytes: ByteArray = x.toByteArray(charset("UTF-8"))
        val base64String = Base64.encodeToString(bytes, Base64.NO_WRAP or Base64.URL_SAFE)
        return imageUrl + "&csrpayload=" + base64String
    }

    /**
     * Checks the arguments in order, skips nulls, and returns the drawable for the first type
     * matching a constant, compared after lowercase() so case does not matter; ("KPI", "poll")
     * gives the poll thumbnail, while ("kpi") gives 0, which bind treats as the signal to render
     * the chart image.
     */
    fun getThumbnailForCardType(vararg cardTypes: String?): Int {
        for (type in cardTypes) {
            if (type != null) {
                when (type.lowercase()) {
                    TABLE,
                    BADGE_TABLE,
                    BADGE_HEATMAP_TABLE,
                    SUPERTABLE -> {
                        return R.drawable.ic_table_thumbnail
                    }
                    DOMOAPP,
                    MASON -> {
                        return R.drawable.ic_domo_app_thumbnail

                    }
                    POLL -> {
                        return R.drawable.ic_poll_thumbnail
                    }
                    DOCUMENT -> {
                        return R.drawable.ic_document_blue
                    }
                    NOTEBOOK -> {
                        return R.drawable.ic_notebook_thumbnail
                    }
                    ERROR -> {
                        return R.drawable.ic_md_alert
                    }
                    EMPTY -> {
                        return R.drawable.ic_no_card_access
                    }
                }
            }
        }
        return 0
    }

    /**
     * Binds the ViewHolder's children to the specified data model
     *
     * @param id String
     * @param title String?
     * @param isDisabled Boolean
     */
    fun bind(
        id: String,
        title: String?,
        isDisabled: Boolean,
    ) {
        if (tagInteractionListenerRef?.get() != null) {
            removeButton.show()
        } else {
            removeButton.hide()
        }

        this.isDisabled = isDisabled
        this.cardId = id
        cardTitle?.text = title?.let { it }
        // Reads the cardId field at click time rather than the id parameter, so a click after
        // rebinding removes the current card; an empty or null cardId does nothing.
        removeButton.onClick {
            if (tagInteractionListenerRef != null) {
                if (!TextUtils.isEmpty(this@BuzzCardContentHolder.cardId)) {
                    val attachment =
                        Buzz2Attachment.Buzz2AttachmentBuilder().type("CARD")
                            .id(cardId)
                            .build()

                    tagInteractionListenerRef.get()?.onAttachmentImageRemoved(attachment)
                }
            }

        }
        // Cancelling the pending Picasso load keeps an image requested for a previous card from
        // landing in this recycled holder.
        loading.show()
        Picasso.get().cancelRequest(previewImage)
        val contextRef = WeakReference(itemView.context)

        // Each bind starts a new coroutine; the card and summary requests run one after the other
        // before switching to the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val card: BuzzCardResponse? = BuzzViewModel(DomoUtilsApplication.get()).getCardForBuzz(id)
            val cardSummary = BuzzViewModel(DomoUtilsApplication.get()).getCardSummary(id)
            withContext (Dispatchers.Main) {
                // A holder rebound to another card while fetching ignores this result and leaves
                // the spinner for the newer bind.
                if (this@BuzzCardContentHolder.cardId != id) return@withContext
                val summaryValue = cardSummary?.summary?.value
                val summaryLabelValue = cardSummary?.summary?.label
                // Both parts must be non-blank; otherwise the views are cleared.
                if (!summaryValue.isNullOrBlank() && !summaryLabelValue.isNullOrBlank()) {
                    summaryCount?.text = summaryValue
                    summaryLabel?.text = summaryLabelValue
                } else {
                    summaryCount?.text = null
                    summaryLabel?.text = null
                }
                // A failed card fetch passes null, which is skipped, giving 0 and the
                // rendered-image path.
                val iconType = getThumbnailForCardType(card?.type)
                if (iconType != 0) {
                    previewImage.setImageDrawable(itemView.context.getDrawable(iconType))
                    bitmapLoadListener?.onSuccess(previewImage.drawable)
                } else {
                    // The pixel size of one dp, e.g. 3.0 on a 3x screen, sent as "3.00".
                    val scale: Float =
                        DomoUtilsApplication.get().resources.getDimension(R.dimen.one_dp)

                    // Locale.US keeps the %.2f decimal separator a dot on any device; width and
                    // height are the view's current pixel size, and the locale en_US becomes
                    // en-US.
                    val imageURL = String.format(
                        Locale.US,
                        "%s/api/content/v1/cards/kpi/%s/render/png?" +
                                "width=%d" +
                                "&height=%d" +
                                "&mobile=true" +
                                "&transparent=true" +
                                "&scale=%.2f" +
                                "&parts=%s" +
                                "&locale=%s",
                        "https://" + DomoUtilsApplication.getServer(),
                        id,
                        previewImage.width,
                        previewImage.height,
                        scale,
                        "summary",
                        Locale.getDefault().toString().replace("_", "-")
                    )

                    val imageUrl =
                        addCSRPostBodyPayload(scale, previewImage.height, previewImage.width, imageURL)
                    Picasso.get()
                        .load(imageUrl)
                        .into(previewImage, PreviewImageCallback(this@BuzzCardContentHolder))
                }
                // The spinner is hidden as soon as the load starts, not when Picasso finishes.
                loading.hide()
            }

        }

        itemView.onClick {
            DomoUtilsApplication.openCard(itemView, id)
        }

    }

    /**
     * Null until the first bind.
     */
    override fun getModelId(): String? {
        return cardId
    }

    companion object {
        const val TABLE = "table"
        const val BADGE_TABLE = "badge_table"
        const val BADGE_HEATMAP_TABLE = "badge_heatmap_table"
        const val SUPERTABLE = "supertable"
        const val POLL = "poll"
        const val EMPTY = "empty"
        const val ERROR = "error"
        const val DOCUMENT = "document"
        const val NOTEBOOK = "text"
        const val KPI = "kpi"
        const val MASON = "mason"
        const val DOMOAPP = "domoapp"
    }
}
