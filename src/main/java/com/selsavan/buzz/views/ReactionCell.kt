/*
 * A view showing one reaction emoji and a count, highlighted when the current user's reaction is
 * included. setData stores the message and reaction and attaches the click handlers, so a tap
 * toggles the user's reaction through a BuzzViewModel and a long press opens a people list of
 * those who reacted. Both click paths dereference the stored reaction, so setData must run before
 * them.
 */
package com.selsavan.buzz.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.activities.PeopleListActivity
import com.selsavan.buzz.databinding.ReactionCellBinding
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.model.Buzz2Reaction
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.util.EmojiUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel

class ReactionCell @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ReactionCellBinding = ReactionCellBinding.inflate(LayoutInflater.from(context), this)

    private var mMessage: Buzz3Message? = null
    private var mReaction: Buzz2Reaction? = null

    fun setData(message: Buzz3Message?, reaction: Buzz2Reaction) {
        mMessage = message
        mReaction = reaction

        // The key is wrapped in colons to form an emoji short name, so key smile becomes :smile:
        // before decoding.
        binding.reactionEmoji.text = EmojiUtils.decodeEmojiNames(":" + reaction.reactionKey + ":")

        val propertykeys = reaction.propertykeys
        // A null property-key list is shown as a count of 0 in the plain, unhighlighted style.
        if (propertykeys == null) {
            binding.reactionCount.text = "0"
            binding.reactionCount.setTypeface(Typeface.create(binding.reactionCount.typeface, Typeface.NORMAL), Typeface.NORMAL)
            setBackgroundDrawable(null)
            binding.reactionCount.setTextColor(context.getColor(R.color.text3))
        } else {
            binding.reactionCount.text = propertykeys.size.toString()

            // The user's own reaction gets bold text on the brand4 background; otherwise each
            // style is reset explicitly, since a re-bound cell may still carry the highlighted
            // look.
            if (BuzzUtils.reactionFromMe(mReaction)) {
                binding.reactionCount.setTypeface(binding.reactionCount.typeface, Typeface.BOLD)
                setBackgroundColor(context.getColor(R.color.brand4))
                binding.reactionCount.setTextColor(context.getColor(R.color.brand4Contrast))
            } else {
                binding.reactionCount.setTypeface(Typeface.create(binding.reactionCount.typeface, Typeface.NORMAL), Typeface.NORMAL)
                setBackgroundDrawable(null)
                binding.reactionCount.setTextColor(context.getColor(R.color.text3))
            }
        }

        setOnClickListener { reactionClicked() }

        setOnLongClickListener { reactionLongClicked() }
    }

    fun reactionClicked() {
        // A new view model is built on every tap; whether it removes or posts depends on the
        // reaction already including the current user.
        val viewModel = BuzzViewModel(BuzzApplication.get())
        if (BuzzUtils.reactionFromMe(mReaction)) {
            viewModel.removeReaction(mMessage, mReaction!!.reactionKey)
        } else {
            viewModel.postReaction(mMessage, mReaction!!.reactionKey)
        }
    }

    fun reactionLongClicked(): Boolean {

        val names = BuzzUtils.getReactionUsers(mReaction!!)
        val title = EmojiUtils.decodeEmojiNames(":" + mReaction!!.reactionKey + ":").toString()
        context.startActivity(PeopleListActivity.newIntent(context, names, title))

        return true
    }
}
