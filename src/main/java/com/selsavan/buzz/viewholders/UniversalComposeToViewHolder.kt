/*
 * Displays the recipients header of a compose screen: the chosen users, groups and channels show
 * as chips inside the selectedUsers layout, with a text field for typing. Names typed in the field
 * go out to an OnHeaderInteractionListener, which picks results and calls back addUserTag,
 * addGroupTag or addBuzzTag; each builds a Buzz2Tag and hands it to addTag. Each chip view keeps
 * its Buzz2Tag under R.id.buzz2_tag, and that stored tag is the only state the code reads back.
 * Duplicate checks, removal and the ID getters all scan the layout's children for that tag. The
 * code treats a child count of 2 as a header with no chips.
 */
package com.selsavan.buzz.viewholders

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.UniversalComposeDirectMessageHeaderBinding
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.launch
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.tuple.Triple
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick

/**
 * The enableObjectAdd flag only decides whether the add-object button is hidden. The
 * typeAheadHintText is restored as the field's hint whenever no chips remain.
 */
class UniversalComposeToViewHolder(private val itemBinding: UniversalComposeDirectMessageHeaderBinding, enableObjectAdd: Boolean, private val typeAheadHintText: String) : RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * Each callback checks this for null first, so until a listener is set, typing, clicks and
     * removals are not reported.
     */
    private var headerInteractionListener: OnHeaderInteractionListener? = null

    init {
        setupTagging()
        if (!enableObjectAdd) {
            itemBinding.universalComposeObjectAdd.hide()
        }
        itemBinding.selectedUsers.onClick {
            flowLayoutParentClicked()
        }

        itemBinding.universalComposeObjectAdd.onClick {
            addObjectClicked()
        }

        itemBinding.universalComposeAddRecipients.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean -> onRecipientFocusChanged(this, v, hasFocus) }
    }

    /**
     * Clears the chip's tag before the fade ends. Scans and duplicate checks then skip the fading
     * view at once, and a second removal of the same view during the fade does nothing and reports
     * no second tagRemoved. The view is taken out of the layout only when the animation ends.
     */
    private fun removeChip(userView: View?) {
        if (userView == null) {
            return
        }
        val tag = userView.getTag(R.id.buzz2_tag)
        if (tag is Buzz2Tag) {
            userView.animate().alpha(0f).withEndAction { removeChipView(this, userView) }
            userView.setTag(R.id.buzz2_tag, null)
            if (headerInteractionListener != null) {
                headerInteractionListener!!.tagRemoved(tag)
            }
        }
    }

    private fun setupTagging() {
        itemBinding.universalComposeAddRecipients.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text is not forwarded, so the listener hears nothing when the field is
                // cleared.
                if (!TextUtils.isEmpty(s)) {
                    if (headerInteractionListener != null) {
                        headerInteractionListener!!.textChanged(s.toString())
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Returning false lets the delete key still reach the text field after this handler runs.
        itemBinding.universalComposeAddRecipients.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                // Backspace in an empty field removes the chip just before the last child. With 4
                // children, index 2 goes. When the child at that index holds no Buzz2Tag, or the
                // index is out of range, removeChip does nothing.
                if (TextUtils.isEmpty(itemBinding.universalComposeAddRecipients.text)) {
                    val selectedUsers: ViewGroup = itemBinding.selectedUsers
                    removeChip(selectedUsers.getChildAt(selectedUsers.childCount - 2))
                }
                itemBinding.universalComposeTypeAheadSearch.hide()
            }
            false
        }
    }

    fun addBuzzTag(channelId: String?) {
        val channel = BuzzUtils.getChannel(channelId)
        val channelName = if (channel != null) channel.title else null
        if (channelName != null) {
            // The length counts the "@" prefix, so a channel titled "Sales" gives 6. Channels with
            // no title add no chip.
            val buzzTag = Buzz2Tag.Buzz2TagBuilder().type("BUZZ").displayText(channelName).id(channelId).prefix("@")
            buzzTag.length(channelName.length + 1)
            addTag(buzzTag.build())
        }
    }

    fun addGroupTag(groupId: String?) {
        val group = BuzzApplication.getGroup(groupId)
        val groupName = group?.displayName
        if (groupName != null) {
            val buzzTag = Buzz2Tag.Buzz2TagBuilder().type("GROUP").displayText(groupName).id(groupId).prefix("@")
            buzzTag.length(groupName.length + 1)
            addTag(buzzTag.build())
        }
    }

    /**
     * Sends the IDs of the current chips, split by type, so the listener can tell what is already
     * chosen.
     */
    fun addObjectClicked() {
        val tripleIds = currentComposeIds
        val userIds = tripleIds.left
        val groupIds = tripleIds.middle
        val buzzIds = tripleIds.right
        if (headerInteractionListener != null) {
            headerInteractionListener!!.addObjectClicked(userIds, groupIds, buzzIds)
        }
    }

    /**
     * A tag is a duplicate when a chip with the same type and id already exists, so the same id
     * under a different type still adds a chip.
     */
    fun addTag(tag: Buzz2Tag) { //bail out
        if (isTagInHeader(tag)) {
            return
        }

        //another bail out
        val activity = itemView.activityOrNull()
                ?: return

        //clear out the type ahead for the next input
        itemBinding.universalComposeAddRecipients.text = null

        //add it to the chip group
        var layoutId = R.layout.buzz2_user_chip_blue
        if ("EVERYONE" == tag.type) {
            layoutId = R.layout.buzz2_everyone_chip_blue
        }
        // Passing the parent with attachToRoot false applies its layout params without attaching.
        // addView below attaches the chip.
        val chip = activity.layoutInflater.inflate(layoutId, itemBinding.selectedUsers, false)
        val chipTextView = chip.findViewById<View>(R.id.buzz2_chip_text) as? TextView
        if (chipTextView != null) {
            chipTextView.text = tag.displayText
            //TODO: Add a function for this
            chipTextView.setTag(R.id.buzz2_tag_id, tag.id)
            chipTextView.setTag(R.id.buzz2_tag_type, tag.type)
            chipTextView.setTag(R.id.buzz2_tag_text, tag.displayText)
            chipTextView.setTag(R.id.buzz2_tag_activity_title, tag.nextScreenTitle)
            chipTextView.setOnClickListener { v: View? -> onTagChipClicked(this, v) }
        }
        val chipContainer = chip.findViewById<ViewGroup?>(R.id.buzz2_chip_container)
        if (chipContainer != null) {
            val chipBackground = chipContainer.background
            chipBackground?.setTint(chip.context.getColor(R.color.brand3))
        }
        // Inserts before the last child, so that child stays at the end. With 2 children the first
        // chip lands at index 1.
        itemBinding.selectedUsers.addView(chip, itemBinding.selectedUsers.childCount - 1)
        val removeButton = chip.findViewById<View>(R.id.buzz2_chip_remove) as? ImageView
        removeButton?.setOnClickListener { v: View? -> onChipRemoveClicked(this, chip, v) }
        // Attaching the Buzz2Tag is what makes this view count as a chip for the scans and for
        // removal.
        chip.setTag(R.id.buzz2_tag, tag)
    }

    fun addUserTag(userId: String?) {
        val user = BuzzApplication.getUser(userId)
        val userDisplayName = user?.displayName
        if (userDisplayName != null) {
            val buzzTag = Buzz2Tag.Buzz2TagBuilder().type("USER").displayText(userDisplayName).id(userId).prefix("@")
            buzzTag.length(userDisplayName.length + 1)
            addTag(buzzTag.build())
        } else {
            val weak = WeakReference(itemView.context)
            GlobalScope.launch(Dispatchers.IO) {
                val application = DomoUtilsApplication.get()
                val viewModel = BuzzViewModel(application)
                val user1 = viewModel.requestUser(userId)
                withContext(Dispatchers.Main) {
                    val context = weak.get()
                    if (user1?.id == userId) {
                        val buzzTag = Buzz2Tag.Buzz2TagBuilder().type("USER").displayText(user1?.displayName).id(userId).prefix("@")
                        buzzTag.length((user1?.displayName?.length ?: 0) + 1)
                        addTag(buzzTag.build())
                    }
                }
            }
        }
    }

    fun clearComposeText() {
        // Only the hint changes; any typed text stays.
        itemBinding.universalComposeAddRecipients.hint = " "
    }

    fun flowLayoutParentClicked() {
        itemBinding.universalComposeAddRecipients.requestFocus()
    }

    /**
     * On gaining focus with at least one chip present, the hint is blanked and the keyboard is not
     * shown. Otherwise the keyboard is shown and the hint restored. Losing focus always restores
     * the hint.
     */
    fun focusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (itemBinding.selectedUsers.childCount > 2) {
                itemBinding.universalComposeAddRecipients.hint = " "
                return
            } else {
                val activity = itemView.activityOrNull()
                if (activity != null) {
                    KeyboardUtils.showSoftKeyboard(itemBinding.universalComposeAddRecipients, activity)
                }
            }
        }
        itemBinding.universalComposeAddRecipients.hint = typeAheadHintText
    }

    /**
     * Collects only BUZZ chips with a non-empty id, in layout order. The result is null, not
     * empty, when there are none, because ArrayUtils.add starts from a null array.
     */
    val buzzTags: Array<Buzz2Tag>?
        get() {
            val count = itemBinding.selectedUsers.childCount
            var tags: Array<Buzz2Tag>? = null
            for (v in 0 until count) {
                val child = itemBinding.selectedUsers.getChildAt(v)
                val tag = child.getTag(R.id.buzz2_tag)
                if (tag is Buzz2Tag && !tag.id.isNullOrEmpty()) {
                    val tagType = tag.type
                    if ("BUZZ" == tagType) {
                        tags = ArrayUtils.add(tags, tag)
                    }
                }
            }
            return tags
        }
    /**
     * Each array holds the non-empty IDs of one type in layout order and is null when that type
     * has no chip. Chips of other types, such as EVERYONE, are left out.
     */
    val currentComposeIds: Triple<Array<String>?, Array<String>?, Array<String>?>
        get() {
            val count = itemBinding.selectedUsers.childCount
            var userIds : Array<String>? = null
            var groupIds : Array<String>? = null
            var buzzIds : Array<String>? = null
            for (v in 0 until count) {
                val child = itemBinding.selectedUsers.getChildAt(v)
                val tag = child.getTag(R.id.buzz2_tag)
                if (tag is Buzz2Tag) {
                    val tagId = tag.id
                    if (!tagId.isNullOrEmpty()) {
                        val tagType = tag.type
                        if ("USER" == tagType) {
                            userIds = ArrayUtils.add(userIds, tagId)
                        } else if ("GROUP" == tagType) {
                            groupIds = ArrayUtils.add(groupIds, tagId)
                        } else if ("BUZZ" == tagType) {
                            buzzIds = ArrayUtils.add(buzzIds, tagId)
                        }
                    }
                }
            }
            return Triple.of(userIds, groupIds, buzzIds)
        }
    val currentSearchText: String
        get() = "" + itemBinding.universalComposeAddRecipients.text

    fun isTagInHeader(newTag: Buzz2Tag): Boolean {
        val count = itemBinding.selectedUsers.childCount
        for (v in 0 until count) {
            val child = itemBinding.selectedUsers.getChildAt(v)
            val tag = child.getTag(R.id.buzz2_tag)
            if (tag is Buzz2Tag) {
                val sameType = TextUtils.equals(newTag.type, tag.type)
                val sameId = TextUtils.equals(tag.id, newTag.id)
                if (sameType && sameId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The loop bound is read once. This works because removeChip takes views out only when their
     * fade ends, so indices do not shift during the loop. Every matching chip goes, duplicates
     * included.
     */
    fun removeTagFromComposeHeader(type: String, id: String?) {
        val parent: ViewGroup = itemBinding.selectedUsers
        val count = parent.childCount
        for (v in 0 until count) {
            val child = parent.getChildAt(v)
            val tag = child.getTag(R.id.buzz2_tag) as? Buzz2Tag
            val tagType = tag?.type
            val sameType = type == tagType
            val sameId = TextUtils.equals(tag?.id, id)
            if (sameType && sameId) {
                removeChip(child)
            }
        }
    }

    fun setHeaderInteractionListener(headerInteractionListener: OnHeaderInteractionListener?) {
        this.headerInteractionListener = headerInteractionListener
    }

    interface OnHeaderInteractionListener {
        fun addObjectClicked(selectedUserIds: Array<String>?, selectedGroupIds: Array<String>?, selectedChannels: Array<String>?)
        fun tagClicked(v: View?)
        fun tagRemoved(tag: Buzz2Tag?)
        fun textChanged(typedText: String?)
    }

    companion object {
        private fun onRecipientFocusChanged(holder: UniversalComposeToViewHolder, v: View?, hasFocus: Boolean) {
            holder.focusChanged(hasFocus)
        }

        private fun onChipRemoveClicked(holder: UniversalComposeToViewHolder, v: View?, v2: View?) {
            holder.removeChip(v)
        }

        private fun removeChipView(holder: UniversalComposeToViewHolder, userView: View?) {
            holder.itemBinding.selectedUsers.removeView(userView)
            // Two remaining children mean the last chip is gone, so the hint comes back.
            if (holder.itemBinding.selectedUsers.childCount == 2) {
                holder.itemBinding.universalComposeAddRecipients.hint = holder.typeAheadHintText
            }
        }

        private fun onTagChipClicked(holder: UniversalComposeToViewHolder, view: View?) {
            if (holder.headerInteractionListener != null) {
                holder.headerInteractionListener!!.tagClicked(view)
            }
        }
    }
}
