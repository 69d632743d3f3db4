/*
 * Lets the user make one card public or private and share or copy its embed URL. onCreate looks up
 * the card by its id extra, attaches the switch listener, then asks PageService for the existing
 * embed to fill in the URL and turn the switch on if the link is already public. Turning the
 * switch on shows an agreement dialog whose answer either publishes the card through doEmbed or
 * turns the switch back off. Turning it off unpublishes at once, and the asynchronous callbacks
 * check isGone before touching views.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityPublishCardBinding
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.services.PageService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ModelUtils
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import timber.log.Timber

class PublishCardActivity : BaseActivity() {

    @Inject
    lateinit var pageService: PageService

    /**
     * Read lazily from the Intent; a missing extra throws on first use in onCreate.
     */
    private val cardId: String by lazy {
        intent.getStringExtra(ARG_CARD_ID)!!
    }

    private lateinit var binding: ActivityPublishCardBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishCardBinding.inflate(getLayoutInflater(), null, false)
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)

        // Injection has to run before pageService is used further down in onCreate.
        DomoApplication.getApplicationComponent().inject(this)

        val card = ModelUtils.getCard(cardId)

        // With no card for this id, the screen logs and closes before any listener or request is
        // set up.
        if (card == null) {
            val e = Exception("Shouldn't call this activity without a valid card")
            Timber.wtf(e, "Shouldn't call this activity without a valid card")
            finish()
            return
        }

        // Later changes the code makes itself go through manualSetPublicLinkVisibility, which
        // detaches this listener and attaches it again.
        addCheckChangedListener(card)

        pageService.getEmbeddedCard(cardId) { response ->
            if (isGone) {
                //We're killed or dying, let's not continue this chain of events
                return@getEmbeddedCard
            }
            if (response != null) {
                val url = response.url
                setupShareLocationText(url)
                setupShareButton(url)
                // Either of these two link states counts as already public and turns the switch on
                // without showing the agreement dialog; any other value leaves it off.
                if (response.publicLink == "SEARCHABLE" || response.publicLink == "LINK_ONLY") {
                    manualSetPublicLinkVisibility(card, true)
                }
            }
        }

        // The options start hidden and are shown once the switch is on.
        binding.publicShareOptions.setVisibility(View.GONE)
    }

    private fun addCheckChangedListener(card: Card) {
        binding.publishCardPublicSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                TrackingService.trackAction("card_publicshare_eula_show")
                // The options appear as soon as the switch turns on, before the user has answered
                // the dialog.
                binding.publicShareOptions.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
                val dialog = MaterialDialog(this@PublishCardActivity)
                dialog.title(R.string.share_card_eula_title)
                dialog.message(R.string.share_card_eula_message)
                // Accepting publishes the card; isChecked is always true in this branch.
                dialog.positiveButton(R.string.share_card_eula_accept, click = {
                    TrackingService.trackAction("card_publicshare_makepublic")
                    setCardPublicState(isChecked, card)
                })
                dialog.negativeButton(android.R.string.cancel, click = {
                    TrackingService.trackAction("card_publicshare_cancel")
                    manualSetPublicLinkVisibility(card, false)
                })
                // Dismissing the dialog without pressing a button turns the switch back off, the
                // same as Cancel.
                dialog.setOnCancelListener {
                    manualSetPublicLinkVisibility(card, false)
                }

                dialog.show()
            } else {
                // Turning the switch off skips the dialog and unpublishes immediately.
                setCardPublicState(false, card)
            }
        }
    }

    /**
     * Used for changes the user did not make, so the switch and the options stay in step without
     * starting a publish or unpublish.
     */
    internal fun manualSetPublicLinkVisibility(card: Card, isVisible: Boolean) {
        //Detach the listener during the hard set so it doesn't fire, then attach it again
        binding.publishCardPublicSwitch.setOnCheckedChangeListener(null)
        binding.publishCardPublicSwitch.setChecked(isVisible)
        binding.publicShareOptions.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        addCheckChangedListener(card)
    }

    internal fun setCardPublicState(isChecked: Boolean, card: Card) {
        binding.publicShareOptions.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
        doEmbed(card, isChecked)
        if (isChecked) {
            TrackingService.trackAction("card_publicshare_sharingon")
        } else {
            TrackingService.trackAction("card_publicshare_sharingoff")
        }
    }

    private fun doEmbed(card: Card, isPublic: Boolean) {
        // The same request is built for publishing and unpublishing; only isPublic differs in the
        // embedCard call.
        val cardEmbeddingRequest = CardViewState.CardViewStateBuilder()
            .name(card.title())
            .resourceType("CARD")
            .resourceId(cardId)
            .type("VIEW")
            .purpose("EMBED")
            .build()

        // The spinner stays up until embedCard answers; if the activity is gone by then, it is
        // left as it is.
        binding.loading.show()
        pageService.embedCard(cardId, isPublic, cardEmbeddingRequest) { url ->
            if (isGone) {
                //We're killed or dying, let's not continue this chain of events
                return@embedCard
            }
            binding.loading.hide()
            setupShareLocationText(url)
            setupShareButton(url)
        }
    }

    private fun setupShareLocationText(url: String?) {
        binding.publishUrlText.text = url
        // Long press and tap both copy; the long-press handler returns true so the click is not
        // delivered as well.
        binding.publishUrlContainer.setOnLongClickListener { view ->
            copyToClipboard(view, url)
            true
        }
        binding.publishUrlContainer.onClick {
            copyToClipboard(this, url)
        }
    }

    private fun setupShareButton(url: String?) {
        binding.publishUrlAction.onClick {
            val sharingIntent = Intent()
            sharingIntent.action = Intent.ACTION_SEND
            sharingIntent.putExtra(Intent.EXTRA_TEXT, url)
            sharingIntent.type = "text/plain"
            startActivity(sharingIntent)

            TrackingService.trackAction("card_publicshare_shared")
        }
    }

    private fun copyToClipboard(view: View, url: String?) {
        Snackbar.make(view, R.string.text_copied_clipboard, Snackbar.LENGTH_SHORT).show()
        val clip = ClipData.newPlainText("Embedded Card Url", url)
        // The clipboard comes from the application context; if it is null, the snackbar has
        // already shown but nothing is copied.
        val clipboard = DomoApplication.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.setPrimaryClip(clip)
    }

    companion object {
        const val ARG_CARD_ID = "cardId"

        fun newIntent(activity: Activity, cardId: String): Intent {
            val intent = Intent(activity, PublishCardActivity::class.java)
            intent.putExtra(ARG_CARD_ID, cardId)
            return intent
        }
    }
}
