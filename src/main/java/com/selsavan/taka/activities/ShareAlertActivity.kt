/*
 * Lets the user share an alert with people and groups, using the share form inherited from
 * BaseShareActivity. onCreate injects the services, asks AlertService to load the alert, and
 * starts loader 9. That loader fills the access list with the alert's current subscribers through
 * onLoadFinished. When the alert belongs to a card, onCreate also fills a "will share" label with
 * the card's title, fetching the card first if it is not already available. save() sends the
 * message and the chosen recipients to AlertService, and the listener reports the outcome through
 * the activity result.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TypefaceSpan
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.PeopleAccessAdapter
import com.selsavan.taka.cursors.AllowEmptyTypedCursor
import com.selsavan.taka.fragments.AlertSubscriptionType
import com.selsavan.taka.model.contracts.AlertUniqueSubscriptionsView
import com.selsavan.taka.services.AlertService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.views.LoadingImageView
import com.squareup.phrase.Phrase
import javax.inject.Inject

class ShareAlertActivity : BaseShareActivity(), LoaderManager.LoaderCallbacks<Cursor> {
    @Inject lateinit var alertService: AlertService
    @Inject lateinit var pageService: PageService

    /**
     * Read lazily from the launch intent; the !! means the activity expects newIntent (or an
     * equivalent) to have put a non-null alert id, and throws on first access otherwise.
     */
    private val alertId: String by lazy { intent.getStringExtra(EXTRA_ALERT_ID)!! }
    private val alertTitle: String? by lazy { intent.getStringExtra(EXTRA_ALERT_TITLE) }
    private val resourceId: String? by lazy { intent.getStringExtra(EXTRA_RESOURCE_ID) }
    private val resourceType: String? by lazy { intent.getStringExtra(EXTRA_RESOURCE_TYPE) }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        when (loader.id) {
            // Loader 9 is the subscriber query from onCreateLoader; the first result creates the
            // adapter and later results only swap the cursor, so scroll state and the adapter
            // instance are kept across reloads.
            9 -> {
                val typedCursor = AllowEmptyTypedCursor(cursor, 53)
                val adapter = binding.shareAccessList.adapter as? PeopleAccessAdapter

                if (adapter != null) {
                    adapter.swapCursor(typedCursor)
                } else {
                    binding.shareAccessList.adapter = PeopleAccessAdapter(this, typedCursor, true)
                }
            }
        }
    }

    /**
     * Bolds the card title inside the formatted sentence. The span starts where "{card_title}"
     * sits in the raw template and runs for the title's length; e.g. in a template "Will share
     * {card_title}", the placeholder is at 11, so a title "Sales" is spanned from 11 to 16. A null
     * title is inserted as empty text and gives a zero-length span.
     */
    private fun decorateWillShareText(cardTitle: String?) {
        val template = getString(R.string.share_alert_will_share_card)
        val startIndex = TextUtils.indexOf(template, "{card_title}")
        val labelText = Phrase.from(getString(R.string.share_alert_will_share_card))
                .put("card_title", cardTitle ?: "")
                .format()
        val label = SpannableString(labelText)
        label.setSpan(TypefaceSpan("sans-serif-medium"), startIndex, startIndex + (cardTitle?.length ?: 0), 0)
        binding.alertSubscribeWillShare.text = label
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
        // Pre-fills the editable message, hides the email option, and shows the card label that
        // the code below fills in.
        binding.shareDefaultMessage.setText(getString(R.string.share_alert_thought_interesting))
        binding.sendEmailCheck.hide()
        binding.alertSubscribeWillShare.show()
        hideChatsInSearch = false

        // The second argument is passed as true; the result arrives through AlertService, not
        // through this call.
        alertService.loadAlert(alertId, true, null)

        initOrRestartLoader(9, null, this)

        // Only alerts attached to a card get the card label; for other resource types it stays as
        // laid out.
        if (resourceType != null && CARD == resourceType) {
            val alertCard = ModelUtils.getCard(resourceId)

            // The card is fetched only when it is not already available and there is an id to
            // fetch it by; otherwise the label is set at once, with an empty title if the card is
            // null.
            if (alertCard == null && resourceId != null) {
                pageService.loadCard(resourceId!!, null) { loaded ->
                    // Card load finished; update the label unless the activity is gone
                    if (isGone) return@loadCard

                    // The card is looked up again rather than taken from the callback, so a failed
                    // load falls through to the generic associated-cards text.
                    val card = ModelUtils.getCard(resourceId)

                    if (card != null) {
                        decorateWillShareText(card.title())
                    } else {
                        binding.alertSubscribeWillShare.setText(getString(R.string.share_alert_will_share_associated_cards))
                    }
                }
            } else {
                decorateWillShareText(alertCard?.title())
            }
        }

        TrackingService.trackAction("alerts_share_start")
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Excludes BUZZ subscriptions and groups rows by subscriberId so each subscriber shows
        // once; the GROUP BY works only because it is carried inside the selection string.
        val selection = "alertId=? AND subscriptionType NOT IN ('" + AlertSubscriptionType.BUZZ.getName() + "') GROUP BY subscriberId"
        return CursorLoader(this,
                AlertUniqueSubscriptionsView.CONTENT_URI,
                null,
                selection,
                arrayOf(alertId),
                null)
    }

    /**
     * Detaching the cursor here stops the adapter from reading a cursor the loader is about to
     * close.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        (binding.shareAccessList.adapter as CursorRecyclerViewAdapter?)?.swapCursor(null)
    }

    public override fun save() {
        TrackingService.trackAction("alerts_share_finish")
        val containerView = findViewById<View>(android.R.id.content) as ViewGroup
        // Puts a loading indicator over the whole content view while the share request is in
        // flight.
        LoadingImageView(containerView)

        alertService.shareAlert(
                alertId,
                binding.shareDefaultMessage.text.toString(),
                getUserIds(),
                getGroupIds(),
                getBuzzIds(),
                object : AlertService.ShareAlertListener {
                    override fun success() {
                        // Results can arrive after the user has left; the check avoids setting a
                        // result on, or finishing, an activity that is already closing.
                        if (isFinishing || isDestroyed) return

                        val intent = Intent()

                        intent.putExtra("bAlertShareTitle", alertTitle)
                        intent.putExtra("bAlertShareSuccess", true)
                        // Success hands the alert title back so the caller can name it in a
                        // confirmation.
                        setResult(RESULT_OK, intent)

                        hideKeyboard()
                        finish()
                    }

                    override fun fail(forbidden: Boolean) {
                        if (isFinishing || isDestroyed) return

                        val intent = Intent()

                        intent.putExtra("bAlertShareSuccess", false)
                        intent.putExtra("bAlertShareForbidden", forbidden)
                        // Failure also returns RESULT_OK, so callers must read bAlertShareSuccess
                        // and bAlertShareForbidden rather than the result code.
                        setResult(RESULT_OK, intent)

                        hideKeyboard()
                        finish()
                    }
                })
    }

    companion object {
        private const val EXTRA_ALERT_ID = "alertId"
        private const val EXTRA_ALERT_TITLE = "alertTitle"
        private const val EXTRA_RESOURCE_ID = "resourceId"
        private const val EXTRA_RESOURCE_TYPE = "resourceType"
        private const val CARD = "CARD"

        /**
         * Puts every extra even when it is null, so absent optional values read back as null
         * through the lazy properties.
         */
        @JvmStatic
        fun newIntent(context: Context,
                      alertId: String,
                      alertTitle: String? = null,
                      resourceId: String? = null,
                      resourceType: String? = null): Intent {
            val intent = Intent(context, ShareAlertActivity::class.java)

            intent.putExtra(EXTRA_ALERT_ID, alertId)
            intent.putExtra(EXTRA_ALERT_TITLE, alertTitle)
            intent.putExtra(EXTRA_RESOURCE_ID, resourceId)
            intent.putExtra(EXTRA_RESOURCE_TYPE, resourceType)

            return intent
        }
    }
}
