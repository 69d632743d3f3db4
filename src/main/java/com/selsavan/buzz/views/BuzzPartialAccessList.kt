/*
 * Shows the avatars of up to four recent posters in a channel, plus a "more" pill when the number
 * of posters exceeds the number of slots allowed by the count. bind(channelId, count) cancels any
 * earlier lookup and fetches posters on an IO coroutine. It then switches to the main thread to
 * fill the avatars through bind(list) and set the pill. Avatar size and pill height come from the
 * listAvatarSize styled attribute, which defaults to 24dp.
 */
package com.selsavan.buzz.views

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BuzzPartialAccessListBinding
import com.selsavan.buzz.extensions.dpToPx
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.squareup.phrase.Phrase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PartialAccessList is a horizontal linear layout that shows avatars for a maximum of 4 users,
 * and adds a view more pill when there are more posters than avatars shown.
 */
class BuzzPartialAccessList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflating with this as the parent attaches the four avatars and the pill directly to this
     * layout.
     */
    val binding = BuzzPartialAccessListBinding.inflate(LayoutInflater.from(context), this)
    private val avatars: Array<BuzzAvatarImageView>
    /**
     * The scope is kept so the next bind can cancel a lookup still in flight, which stops an older
     * channel's result from overwriting a newer one.
     */
    private var lookupScope: CoroutineScope? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END
        avatars = arrayOf(binding.avatar1, binding.avatar2, binding.avatar3, binding.avatar4)

        val a: TypedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.PartialAccessList, 0, 0
        )

        try {
            // The dimension is read in pixels and truncated to an int, and that value becomes both
            // the width and height of each avatar.
            val size = a.getDimension(R.styleable.PartialAccessList_listAvatarSize, DEFAULT_AVATAR_SIZE).toInt()

            for(avatar in avatars) {
                val layout = avatar.layoutParams
                layout.width = size
                layout.height = size
                avatar.layoutParams = layout
            }

            val layout = binding.viewMore.layoutParams
            layout.height = size
            binding.viewMore.layoutParams = layout
        } finally {
            // Recycling in finally returns the attribute array even if applying the size throws.
            a.recycle()
        }
    }

    fun bind(channelId: String?, count: Int) {
        lookupScope?.cancel()
        lookupScope = null
        if (channelId.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        visibility = VISIBLE

        // For example, count 7 caps at 4 and count 2 stays 2. With count 2 and three posters, the
        // pill reports 1 more.
        val upperCount = count.coerceAtMost(avatars.size)
        // A fresh scope is made on each call and stored before launching, so the cancel at the top
        // of the next call can reach it.
        CoroutineScope(Dispatchers.IO).also { lookupScope = it }.launch {
            val posters = BuzzUtils.getMostRecentPosters(channelId, USERS_TO_SHOW)
            // View visibility and text must change on the main thread, so the result is applied
            // there.
            withContext(Dispatchers.Main) {
                if (posters.isNullOrEmpty()) {
                    visibility = GONE
                } else {
                    visibility = VISIBLE
                    // binding the avatars hides the view more pill, so it is done first
                    bind(posters)
                    if (posters.size > upperCount) {
                        val moreUsers = posters.size - upperCount
                        binding.viewMore.text = Phrase.from(context.getString(R.string.pill_more_users))
                            .put("more", moreUsers)
                            .format()
                        binding.viewMore.show()
                    } else {
                        binding.viewMore.hide()
                    }
                }
            }
        }
    }

    /**
     * Fills the avatar slots in order and hides every slot past the last owner. Owners whose type
     * is "USER" load as users and all others as groups. For example, two owners show slots 0 and 1
     * and hide slots 2 and 3.
     */
    fun bind(avatarOwners: List<Pair<String, String>>) {
        binding.viewMore.hide()
        var idx = 0
        for ((postType, internalId) in avatarOwners) {
            // Stops at the number of slots, so any owners past the fourth are ignored.
            if (idx == avatars.size)
                break
            internalId?.apply {
                if (TextUtils.equals(postType, "USER"))
                    avatars[idx].setUser(internalId)
                else
                    avatars[idx].setGroup(internalId)
            }
            avatars[idx].show()
            idx++
        }
        while (idx < avatars.size) {
            avatars[idx].hide()
            idx++
        }
    }

    companion object {
        /**
         * The 24dp default is converted to pixels once, when the companion object is initialized.
         */
        private val DEFAULT_AVATAR_SIZE = 24f.dpToPx()
        private const val USERS_TO_SHOW = 4
    }
}
