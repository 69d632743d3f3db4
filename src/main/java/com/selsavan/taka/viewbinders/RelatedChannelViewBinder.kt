/*
 * Fills one related-conversation row from a Buzz3Channel. bindChannel wraps and stores the
 * channel, then sets the title, latest-message preview, avatars and type icon. The avatar, icon
 * and click code all read that stored WrappedChannel, so it must be set before they run. Tapping
 * the row navigates to the channel screen and, for some channel types given at construction,
 * records a tracking action.
 */
package com.selsavan.taka.viewbinders

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.annotation.DrawableRes
import com.selsavan.buzz.db.entity.Buzz3Access
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.Buzz2RelatedConversationRowBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.BuzzChannelWithHeadersFragment
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.views.AvatarImageView
import android.view.View

/**
 * mChannelType only chooses the tracking key sent on click, and the default 0 maps to no key.
 */
class RelatedChannelViewBinder @JvmOverloads constructor(
    private val itemBinding: Buzz2RelatedConversationRowBinding,
    private val mChannelType: Int = 0
) {

    /**
     * Null until bindChannel runs; bindImage dereferences it with !!, so it must not run before a
     * bind.
     */
    private var channel: WrappedChannel? = null

    init {
        itemBinding.relatedRowContainer.onClick { showChannel(this) }
    }

    private fun bindAccesses(accesses: Buzz3Access?, secondAccess: Buzz3Access?) {
        val imageView = itemBinding.firstUser
        this.bindAccessesToAvatar(imageView, accesses)
        val secondImageView = itemBinding.secondUser
        this.bindAccessesToAvatar(secondImageView, secondAccess)
    }

    /**
     * Visibility follows the Boolean from setAccess: true shows the view and false hides it.
     */
    private fun bindAccessesToAvatar(imageView: AvatarImageView, access: Buzz3Access?) {
        if (imageView.setAccess(access)) {
            imageView.show()
        } else {
            imageView.hide()
        }
    }

    /**
     * In a direct chat the given list is replaced by the other participant plus the current user;
     * otherwise the given accesses are used, and a null or empty list hides the whole users area.
     */
    private fun bindAvatars(accesses: Array<Buzz3Access>?) {
        var displayAccesses = accesses
        if (channel?.isDirectChat() == true) {
            val userId = channel?.themId()

            // Without the other participant's id the given accesses are used as they are
            if (userId != null) {
                val userAccess = Buzz3Access(
                    id = userId,
                    type = channel?.themType()
                )

                val currentUser = DomoApplication.getCurrentUser()

                // With no current user the method returns here, leaving the users area's
                // visibility as it was.
                if (currentUser == null) {
                    return
                }

                val currentUserAccess = Buzz3Access(
                    id = currentUser.id,
                    type = "USER"
                )
                displayAccesses = arrayOf(userAccess, currentUserAccess)
            }
        } else {
            if (displayAccesses == null || displayAccesses.isEmpty()) {
                itemBinding.usersContainer.hide()
                return
            }
        }

        // Example: five accesses bind the first two avatars and show the count as 5, which is the
        // full size and not the number left unpictured.
        if (displayAccesses != null) {
            when (displayAccesses.size) {
                0 -> {
                    itemBinding.usersContainer.hide()
                    return
                }
                1 -> {
                    itemBinding.secondUser.hide()
                    itemBinding.userCount.hide()
                    this.bindAccesses(displayAccesses[0], null)
                }
                2 -> {
                    itemBinding.userCount.hide()
                    this.bindAccesses(displayAccesses[0], displayAccesses[1])
                }
                else -> {
                    this.bindAccesses(displayAccesses[0], displayAccesses[1])
                    itemBinding.userCount.show()
                    itemBinding.userCount.text = displayAccesses.size.toString()
                }
            }
        }
        // Reached for any list of one or more accesses, and also when a direct chat has no other
        // participant id and the access list is null.
        itemBinding.usersContainer.show()
    }

    @SuppressLint("SwitchIntDef")
    private fun bindImage() {
        // channelType 1, 2 and 4 get their own icons; every other value falls back to the chats
        // icon.
        @DrawableRes val icon = when (channel!!.channelType) {
            1 -> R.drawable.ic_phosphor_chartbar_fill
            2 -> R.drawable.ic_phosphor_pagesbar
            4 -> R.drawable.ic_phosphor_checksquare
            else -> R.drawable.ic_phosphor_chats
        }
        itemBinding.relatedImage.setImageResource(icon)
    }

    private fun bindLatestMessage(messages: Array<Buzz3Message>?) {
        if (messages != null && messages.isNotEmpty()) {
            // The array's last element is taken as the latest message; a null or empty array
            // leaves the summary and time as they were.
            val latestMessage = messages[messages.size - 1]
            var text = latestMessage.messageText

            // An empty Huddle message shows a placeholder string instead of blank text.
            if (TextUtils.isEmpty(text) && "Huddle" == latestMessage.type) {
                text = DomoApplication.get().getString(R.string.buzz2_topic_preview_no_title)
            }

            itemBinding.summary.text = text
            itemBinding.time.text = getFormattedTime(latestMessage.created)
        }

    }

    /**
     * Null input gives null; a timestamp on the same day as now is shown as a time, and any other
     * timestamp as a date.
     */
    private fun getFormattedTime(instant: Long?): String? {
        return instant?.let {
            when {
                DateFormatUtils.isSameDay(it, System.currentTimeMillis()) -> DateFormatUtils.formatBuzz2Time(it)
                else -> DateFormatUtils.formatBuzz2RelatedDate(it)
            }
        }
    }

    private fun showChannel(view: View) {
        val channelId = this.channel?.id()
        val title = this.channel?.title()
        val sourceId = this.channel?.objectId
        val isInHuddle = "Huddle" == channel?.type()
        val bundle = BuzzChannelWithHeadersFragment.getBundle(
            channelId,
            isInHuddle,
            null,
            title,
            false,
            BuzzUtils.getObjectChannelType(channel?.objectType()),
            sourceId,
            null,
            null,
            null,
            null
        )
        view.navigate(R.id.buzzChannelAction, bundle)

        // Navigation happens first; types 1, 2, 3 and 5 each send their own action, and any other
        // value sends nothing.
        val relatedConvKey = when (mChannelType) {
            1 -> "buzz_related_conv_card"
            2 -> "buzz_related_conv_page"
            3 -> "buzz_related_conv_project"
            5 -> "buzz_related_conv_direct"
            else -> null
        }

        relatedConvKey?.let { key ->
            TrackingService.trackAction(key)
        }
    }

    /**
     * The channel is stored before the bind calls because bindAvatars and bindImage read
     * this.channel rather than the argument.
     */
    fun bindChannel(channel: Buzz3Channel) {
        val wrappedChannel = WrappedChannel(channel)
        this.channel = wrappedChannel

        itemBinding.title.text = wrappedChannel.title()

        this.bindLatestMessage(channel.messages)
        this.bindAvatars(channel.accesses)
        this.bindImage()
    }

}
