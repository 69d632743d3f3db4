/*
 * Shows a header that cross-fades between a public-channel label and a private-access label. The
 * private label includes the user and group counts. The setters store state in private fields.
 * Those that matter for display (setLocked, setMemberCounts, setUserCount) call show(), which
 * rebuilds the private text, animates the two labels' alpha and updates the add button.
 * setCanAddUsers only stores its flag, so it should be called before one of the refreshing setters
 * to take effect.
 */
package com.selsavan.buzz.views

import android.content.Context
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.Buzz2PrivateChatViewBinding
import com.squareup.phrase.Phrase
import kotlin.jvm.JvmOverloads

class Buzz2PrivateChatView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context!!, attrs, defStyleAttr) {
    /**
     * The binding is attached to this view at construction.
     */
    val binding = Buzz2PrivateChatViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val highlightColor: Int = context!!.getColor(R.color.brand)
    private var canAddUsers = false
    private var locked = false
    private var isPublic = false
    private var userCount = 0
    private var groupCount = 0

    /**
     * Every field is still at its default here, so the initial state is the unlocked view: the
     * public label is shown, the private label is built with zero counts, and the add button is
     * invisible.
     */
    init {
        binding.labelPublic.setText(R.string.people_public_channel)
        setupPrivateLabel()
        binding.add.visibility = if (this.canAddUsers && this.locked) VISIBLE else INVISIBLE

        if (locked) {
            binding.labelPublic.alpha = 0f
            binding.labelPrivate.alpha = 1f
        } else {
            binding.labelPrivate.alpha = 0f
            binding.labelPublic.alpha = 1f
        }
    }

    /**
     * Builds the private label from string resources. A count of exactly 1 picks the singular
     * label, and any other value, including 0, picks the plural. For example, 1 user and 0 groups
     * gives the person label and the no-groups pattern, with "private" wording only when locked.
     */
    private fun setupPrivateLabel() {
        val peopleStringId = if(userCount == 1) {
            R.string.buzz2_person_label
        } else {
            R.string.buzz2_people_label
        }

        val groupStringId = if(groupCount == 1) {
            R.string.buzz2_group_label
        } else {
            R.string.buzz2_groups_label
        }

        val ptStringId: Int = if (this.groupCount == 0) {
            R.string.buzz2_access_pattern_no_groups
        } else {
            R.string.buzz2_access_pattern_groups
        }

        val accessTypeStringId = if (this.locked) {
            R.string.buzz2_private_group_type
        } else {
            R.string.buzz2_access_type
        }
        val pt = Phrase.from(context, ptStringId)
            .putOptional("type", context.getString(accessTypeStringId))
            .putOptional("person_label", context.getString(peopleStringId))
            .putOptional("group_label", context.getString(groupStringId))
            .putOptional("person_count", userCount)
            .putOptional("group_count", groupCount)

        val spannableText = pt.format().toString()
        // Highlight from the first opening parenthesis to the end
        val index = spannableText.indexOf('(')
        // When there is no '(' the text is set without any span.
        if(index >= 0) {
            val sp = Spannable.Factory.getInstance().newSpannable(spannableText)
            sp.setSpan(
                ForegroundColorSpan(highlightColor), index, spannableText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.labelPrivate.text = sp
        } else {
            binding.labelPrivate.text = spannableText
        }
    }

    /**
     * No refresh happens here. The add button only updates on the next show().
     */
    fun setCanAddUsers(canAddUsers: Boolean) {
        this.canAddUsers = canAddUsers
    }

    /**
     * Only the public label text changes, and the current alpha is left as it is.
     */
    fun setIsThread(isThread: Boolean) {
        if(!isThread) {
            binding.labelPublic.setText(R.string.people_public_channel)
        } else {
            binding.labelPublic.setText(R.string.people_public_channel_topic)
        }
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
        show()
    }

    /**
     * Both counts are stored before a single refresh.
     */
    fun setMemberCounts(users: Int, groups: Int) {
        userCount = users
        groupCount = groups


        show()
    }

    fun setPublic(isPublic: Boolean) {
        this.isPublic = isPublic
    }

    fun setUserCount(users: Int) {
        userCount = users
        show()
    }

    /**
     * The private text is rebuilt only when locked. Unlocked, only the alphas animate. The add
     * button appears only when adding is allowed and the view is locked.
     */
    fun show() {
        if (locked) {
            setupPrivateLabel()
            binding.labelPublic.animate().alpha(0f)
            binding.labelPrivate.animate().alpha(1f)
        } else {
            binding.labelPublic.animate().alpha(1f)
            binding.labelPrivate.animate().alpha(0f)
        }
        binding.add.visibility = if (this.canAddUsers && this.locked) VISIBLE else INVISIBLE
    }
}
