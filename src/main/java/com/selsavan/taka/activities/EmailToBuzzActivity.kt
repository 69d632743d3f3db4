package com.selsavan.taka.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityEmailToBuzzBinding
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.squareup.phrase.Phrase

class EmailToBuzzActivity : BaseActivity() {

    private lateinit var binding: ActivityEmailToBuzzBinding
    private var emailAddressText: String? = null

    private val channelId by lazy { intent.getStringExtra(EXTRA_CHANNEL_ID) }
    private val channelTitle by lazy { intent.getStringExtra(EXTRA_CHANNEL_TITLE) }

    /**
     * A null or empty channel ID means email-to-Buzz mode; any other value means importing email
     * into that channel.
     */
    private val isEmailToBuzz get() = channelId.isNullOrEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailToBuzzBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)
        // With the feature off, the activity cancels and returns before any listeners are
        // attached.
        if (!FeatureService.isFeatureEnabled("email-to-buzz")) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        if (!isEmailToBuzz) {
            // If this is not email to buzz, it's import to channel, so we need to change a few things
            setupEmailToChannel()
        }
        launch {
            val buzzVm = BuzzViewModel(DomoApplication.get())
            // Without a channel ID this loads the email-to-Buzz address, else the channel's.
            setEmailAddress(buzzVm.loadBuzzEmailAddress(channelId))
        }

        binding.emailAddress.onClick { copyAddress() }
        binding.emailAddress.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?) = onLongClickAddress()
        })

        binding.emailAddress.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus -> onEmailFocused(hasFocus) }
        binding.copyEmail.onClick { copyAddress() }
    }

    /**
     * Cancels the activity and finishes the activity.
     */
    private fun cancelAndFinish() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Sets the text of the email address and also formats the address for use in the instructions
     *
     * @param emailAddress Address to display
     */
    private fun setEmailAddress(emailAddress: String?) {
        if (emailAddress == null) {
            cancelAndFinish()
            return
        }
        // The full address is kept for copying; only the displayed text is shortened.
        emailAddressText = emailAddress

        val emailSplitIndex = emailAddress.indexOf("@")
        // An address without "@" cannot be split for display, so the activity cancels.
        if (emailSplitIndex == -1) {
            cancelAndFinish()
            return
        }

        // Shorten the part before the @ with an ellipsis, keeping a few characters at each end
        var displayAddress = emailAddress
        if (emailSplitIndex > ADDRESS_CHARACTER_COUNT) {
            val start = ADDRESS_START_OFFSET
            val end = emailSplitIndex - ADDRESS_END_OFFSET
            if (end > start) {
                val pieceToRemove = emailAddress.substring(start, end)
                displayAddress = displayAddress.replace(pieceToRemove, "…")
            }
        }

        val stringRes = if (channelTitle.isNullOrEmpty()) {
            R.string.email_to_buzz_address
        } else {
            R.string.email_to_buzz_address_with_title
        }
        // putOptional lets the same call fill either template, since only the titled one needs
        // channel_title.
        val addressText = Phrase.from(resources, stringRes)
            .put("address", displayAddress)
            .putOptional("channel_title", channelTitle).format()
        binding.emailAddress.setText(addressText)
        binding.sampleEmailAddress.text = "$addressText,"
    }

    /**
     * If we are importing an email to Buzz channel, change the text slightly to reflect that.
     */
    private fun setupEmailToChannel() {
        setTitle(R.string.email_to_buzz_channel_title)

        binding.emailToBuzzHeader.setText(R.string.email_to_buzz_channel_header)
        binding.emailToBuzzStepThree.setText(R.string.email_to_buzz_channel_step_three)
    }

    /**
     * Track that the address was copied, based on which type of tracking we're using.
     */
    private fun trackAddressCopied() {
        val actionName =
            if (isEmailToBuzz) {
                "buzz_email_to_buzz_copy"
            } else {
                "buzz_import_email_copy"
            }
        TrackingService.trackAction(actionName)
    }

    /**
     * Copies the email address to the clipboard and tracks the copy.
     */
    fun copyAddress() {
        val clipBoard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // With no address loaded, nothing is copied and no copy is tracked.
        if (emailAddressText.isNullOrEmpty()) {
            return
        }

        clipBoard.setPrimaryClip(ClipData.newPlainText(emailAddressText, emailAddressText))
        binding.copyEmail.setText(R.string.text_copied_clipboard)

        trackAddressCopied()
    }

    /**
     * Listener that the email address will be copied whenever the address is focused on
     */
    fun onEmailFocused(focused: Boolean) {
        // Only gaining focus copies; losing focus does nothing.
        if (focused) {
            copyAddress()
        }
    }

    /**
     * Listener that the email address can be copied to the clipboard by long clicking on the address.
     */
    fun onLongClickAddress(): Boolean {
        copyAddress()
        // Returning true consumes the long click so no other handling follows.
        return true
    }

    companion object {
        private const val ADDRESS_CHARACTER_COUNT = 4
        private const val ADDRESS_START_OFFSET = 2
        private const val ADDRESS_END_OFFSET = 2
        private const val EXTRA_CHANNEL_ID = "channelId"
        private const val EXTRA_CHANNEL_TITLE = "channelTitle"

        @JvmStatic
        fun newIntent(context: Context, channelId: String?, channelTitle: String?): Intent {
            return Intent(context, EmailToBuzzActivity::class.java).apply {
                // Null extras are allowed; a null channel ID opens email-to-Buzz mode.
                putExtra(EXTRA_CHANNEL_ID, channelId)
                putExtra(EXTRA_CHANNEL_TITLE, channelTitle)
            }
        }
    }
}
