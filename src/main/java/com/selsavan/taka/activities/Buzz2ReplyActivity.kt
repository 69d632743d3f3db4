/*
 * Posts a chat reply from outside the main chat screens. onCreate first looks for text typed into
 * the notification's RemoteInput. If that text is non-blank, it is sent and the activity finishes
 * without inflating any layout. Otherwise a small reply form is shown, and its send button does
 * the same. send reads the channel, domain and user id extras, encodes the text, takes the next
 * message index from the channel's last message, and posts on a background dispatcher.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.RemoteInput
import com.selsavan.buzz.model.Buzz2MessageContent
import com.selsavan.buzz.model.request.AddBuzz2MessageRequest
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.util.EmojiUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.buzz.viewmodels.postNewMessage
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.ActivityBuzz2ReplyBinding
import com.selsavan.taka.network.authentication.AuthManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The reply of a chat notification: the text typed in the notification is posted to its channel as
 * the account the notification was for (its instance and user); opened without one, it asks for it.
 */
class Buzz2ReplyActivity : BaseActivity() {

    @Inject
    lateinit var mAuthManager: AuthManager

    /**
     * The extras are read lazily on first use, which happens after onCreate, once the intent is
     * available.
     */
    private val channelId: String? by lazy { intent.getStringExtra(EXTRA_CHANNEL_ID) }
    private val domain: String? by lazy { intent.getStringExtra(EXTRA_DOMAIN) }
    private val userId: String? by lazy { intent.getStringExtra(EXTRA_USER_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
        // Null when the activity was not started from a notification reply, which leads to the
        // form below.
        val reply = RemoteInput.getResultsFromIntent(intent)?.getCharSequence(KEY_TEXT_REPLY)
        if (!reply.isNullOrBlank()) {
            send(reply)
            finish()
            return
        }
        val binding = ActivityBuzz2ReplyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.quickReplySend.onClick {
            val text = binding.quickReplyText.text
            if (!text.isNullOrBlank()) {
                send(text)
                finish()
            }
        }
    }

    private fun send(text: CharSequence) {
        // Without a channel id nothing is posted. The activity still finishes.
        val channelId = channelId ?: return
        val domain = domain
        val userId = userId
        // An account is looked up only when both domain and userId are present. Otherwise null is
        // passed to postNewMessage.
        val account = if (domain != null && userId != null) mAuthManager.getAccount(domain, userId) else null
        val content = Buzz2MessageContent(EmojiUtils.encodeEmojiNames(text).toString(), null, null)
        val request = AddBuzz2MessageRequest(channelId, content, null)
        // The new message follows the channel's last known one. If the last index is 7, the new
        // one is 8. With no last message, it is 1.
        val index = (BuzzUtils.getLastMessage(channelId)?.messageIndex ?: 0) + 1
        val viewModel = BuzzViewModel(application)
        // The activity finishes right after send, so the post runs in GlobalScope on the IO
        // dispatcher rather than in this activity's scope.
        GlobalScope.launch(Dispatchers.IO) { viewModel.postNewMessage(account, request, index) }
    }

    companion object {
        /** The key of the notification's reply input. */
        const val KEY_TEXT_REPLY = "text_reply"
        private const val EXTRA_CHANNEL_ID = "channelId"
        private const val EXTRA_DOMAIN = "domain"
        private const val EXTRA_USER_ID = "userId"

        /**
         * Any of the three extras may be null, and send then behaves as described above.
         */
        @JvmStatic
        fun newIntent(context: Context, channelId: String?, domain: String?, userId: String?): Intent =
            Intent(context, Buzz2ReplyActivity::class.java)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_DOMAIN, domain)
                .putExtra(EXTRA_USER_ID, userId)
    }
}
