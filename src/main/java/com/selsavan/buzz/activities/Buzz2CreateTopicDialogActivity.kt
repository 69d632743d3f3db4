/*
 * A dialog activity that creates a new topic from a TopicConfig passed in its launch intent. The
 * base dialog class calls the overridden hooks: getName supplies the config's title, and private
 * mode and member picking are allowed unless the channel is a direct chat. saveChanges writes the
 * edited name, privacy and members back into that same config. It then sends the create request
 * from a coroutine and passes the result to the channel-created listener.
 */
package com.selsavan.buzz.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selsavan.buzz.R
import com.selsavan.buzz.model.TopicConfig
import com.selsavan.buzz.model.request.AddBuzz2TopicRequest
import com.selsavan.buzz.util.BuzzTrackingService
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show

class Buzz2CreateTopicDialogActivity : Buzz2AbstractDialogActivity() {

    companion object {

        @JvmStatic
        fun newIntent(context: Context, topicConfig: TopicConfig?): Intent =
            Intent(context, Buzz2CreateTopicDialogActivity::class.java).apply {
                putExtra(EXTRA_TOPIC_CONFIG, topicConfig)
            }

        private const val EXTRA_TOPIC_CONFIG = "topicConfig"
    }

    /**
     * Read lazily from the intent on first use; null when the extra is absent, in which case
     * onCreate and saveChanges do nothing.
     */
    private val topicConfig: TopicConfig? by lazy {
        intent.getParcelableExtra(EXTRA_TOPIC_CONFIG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topicConfig?.let {
            binding.memberView.setIsThread(it.isThread)
        }
    }

    /**
     * Only a channel of type DirectChat turns private topics off; if no channel is found the
     * comparison is null against "DirectChat", so private mode stays on.
     */
    override fun isPrivateEnabled(): Boolean = BuzzUtils.getChannel(topicConfig?.channelId)?.type != "DirectChat"

    override fun getName(): String? = topicConfig?.title

    override fun canUsersBeAdded(): Boolean = isPrivateEnabled()

    override fun pickMembers() {
        if (getPrivate()) {
            memberController?.showAddMembersActivityForTopic(this, topicConfig)
        }
    }

    override fun saveChanges(name: String?, isPrivate: Boolean) {
        topicConfig?.let { topic ->
            topic.title = name
            // Members are copied only for private topics; a public topic keeps whatever userIds
            // and groupIds the config already held.
            if (isPrivate) {
                topic.isPrivate = true
                topic.userIds = memberController?.userIds
                topic.groupIds = memberController?.groupIds
            }

            binding.loading.show()
            val request = AddBuzz2TopicRequest(topic)

            launch {

                val application = DomoUtilsApplication.get()
                val viewModel = BuzzViewModel(application)

                val channel = viewModel.createTopic(topic.channelId, request)

                // A null channel from createTopic is reported through onError, paired with the
                // thread error string.
                getChannelCreatedListener(this@Buzz2CreateTopicDialogActivity, R.string.buzz2_thread_error).apply {
                    if (channel != null) {
                        onChannelCreated(channel)
                    } else {
                        onError(null)
                    }
                }
                binding.loading.hide()
            }
            // Called after launch returns rather than inside the coroutine, so tracking does not
            // depend on whether a channel was created.
            BuzzTrackingService.trackAction("buzz_new_topic")
        }
    }
}
