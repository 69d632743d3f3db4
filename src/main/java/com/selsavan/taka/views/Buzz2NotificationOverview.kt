/*
 * Shows a summary row for each notification channel and reports taps to an optional listener as
 * integer item types. bind keeps the settings and the direct-chat flag, fills each summary from
 * getLabel using the same type codes as the click handlers, and sets which rows are visible from
 * the flag, the hosting activity and a feature switch. update passes the stored settings and flag
 * back into bind. Before any bind, that means null settings and a false flag.
 */
package com.selsavan.taka.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selsavan.buzz.model.Buzz2NotificationSettings
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.activities.Buzz2ChannelSettingsActivity
import com.selsavan.taka.databinding.Buzz2NotificationOverviewBinding
import com.selsavan.taka.services.FeatureService
import kotlin.jvm.JvmOverloads

class Buzz2NotificationOverview @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Attaching to this view during construction means the rows exist before init wires their
     * clicks.
     */
    private val binding = Buzz2NotificationOverviewBinding.inflate(LayoutInflater.from(context), this, true)

    var settings: Buzz2NotificationSettings? = null

    /**
     * Kept from the last bind so that update rebinds in the same mode.
     */
    private var boundForDirectChat = false

    interface ClickListener {
        /**
         * Receives the type code of the tapped row, using the codes listed in init.
         */
        fun onItemClicked(type: Int)
    }

    var clickListener: ClickListener? = null

    init {
        // Item types: 0 email, 1 sms, 2 push, 3 desktop, 4 mentions, 5 @all mentions
        binding.preferenceEmail.onClick { onClick(0) }
        binding.preferencePush.onClick { onClick(2) }
        binding.preferenceSms.onClick { onClick(1) }
        binding.preferenceDesktop.onClick { onClick(3) }
        binding.preferenceMentions.onClick { onClick(4) }
        binding.muteAtAllMentionsClickArea.onClick { onClick(5) }
    }

    @JvmOverloads
    fun bind(settings: Buzz2NotificationSettings?, forDirectChat: Boolean = false) {
        // With null settings, the view, the stored settings and the flag all stay as they were.
        if (settings == null) return
        this.settings = settings
        boundForDirectChat = forDirectChat

        binding.emailSummary.text = settings.getLabel(context, 0, forDirectChat)
        binding.smsSummary.text = settings.getLabel(context, 1, forDirectChat)
        binding.pushSummary.text = settings.getLabel(context, 2, forDirectChat)
        binding.desktopSummary.text = settings.getLabel(context, 3, forDirectChat)
        binding.mentionsSummary.text = settings.getLabel(context, 4, forDirectChat)

        // The mentions row stays only outside direct chats and only inside
        // Buzz2ChannelSettingsActivity. This branch only ever hides it.
        if (forDirectChat || activityOrNull() !is Buzz2ChannelSettingsActivity) {
            binding.preferenceMentions.hide()
        }

        // The @all mentions section needs the buzz-atall-settings feature and a non-direct chat.
        // Otherwise it is hidden.
        if (FeatureService.isFeatureEnabled("buzz-atall-settings") && !forDirectChat) {
            binding.muteAtAllMentionsContainer.show()
            // A null muteAtAllMentions leaves the switch unchecked.
            binding.muteAtAllMentionsSwitch.isChecked = settings.muteAtAllMentions == true

            // Outside channel settings, the description keeps its existing text.
            if (activityOrNull() is Buzz2ChannelSettingsActivity) {
                binding.muteAtAllMentionsDescription.text = resources.getString(R.string.mute_at_all_mentions_channel_description)
            }
        } else {
            binding.muteAtAllMentionsContainer.hide()
        }
    }

    private fun onClick(type: Int) {
        clickListener?.onItemClicked(type)
    }


    fun update(settings: Buzz2NotificationSettings?) {
        // Merges the incoming settings with the last bound ones before rebinding; forDirectChat
        // keeps the value from the last bind.
        bind(BuzzUtils.mergeSettings(settings, this.settings), boundForDirectChat)
    }
}
