/*
 * Shows one avatar, or two overlapping avatars with a backdrop, for an array of owners, and opens
 * a full list screen when tapped. Assigning people, directly or through setUser and setGroup,
 * picks the layout: null or empty hides everything, one entry fills the single avatar, and two or
 * more fill the pair. A tap on the click catcher starts MultiAvatarActivity only while
 * useDefaultClickListener is true.
 */
package com.selsavan.taka.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.activities.MultiAvatarActivity
import com.selsavan.taka.databinding.MultiAvatarViewBinding
import com.selsavan.taka.model.Owner
import com.selsavan.taka.util.ViewUtils

class MultiAvatarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var binding = MultiAvatarViewBinding.inflate(LayoutInflater.from(context), this)

    var multiListTitle: String? = null
    var useDefaultClickListener: Boolean = true
        set(value) {
            field = value
            binding.singleAvatar.setGoToProfileOnClick(useDefaultClickListener)
        }

    var people: Array<Owner>? = null
        set(value) {
            field = value
            if (value == null || value.isEmpty()) {
                hideAll()
            } else {
                // Only the first two entries are drawn, so three owners show owners 0 and 1, while
                // the list screen still receives all three.
                if (value.size == 1) {
                    showSingle(value[0])
                } else {
                    showGroup(value[0], value[1])
                }
            }
        }

    fun setUser(id: String?) {
        people = arrayOf(Owner(id, "USER"))
    }

    fun setGroup(displayName: String?, id: String?) {
        people = arrayOf(Owner(id, "GROUP", displayName))
    }

    private fun hideAll() {
        binding.singleAvatar.hide()
        binding.multiAvatar1.hide()
        binding.multiAvatar2.hide()
        binding.multiAvatar2Backdrop.hide()
    }

    private fun showSingle(owner: Owner) {
        binding.singleAvatar.show()
        bindAvatar(binding.singleAvatar, owner)
        binding.multiAvatar1.hide()
        binding.multiAvatar2.hide()
        binding.multiAvatar2Backdrop.hide()
    }

    private fun showGroup(owner1: Owner, owner2: Owner) {
        binding.singleAvatar.hide()
        binding.multiAvatar1.show()
        binding.multiAvatar2.show()
        bindAvatar(binding.multiAvatar1, owner1)
        bindAvatar(binding.multiAvatar2, owner2)
        binding.multiAvatar2Backdrop.show()
    }

    /**
     * Users get the display name as a backup; groups use the display name when present, otherwise
     * only the id.
     */
    private fun bindAvatar(avatarView: AvatarImageView, owner: Owner) {
        if (owner.isUser) {
            avatarView.setUserWithBackup(owner.id, owner.displayName)
        } else if (owner.displayName != null) {
            avatarView.setGroup(owner.displayName, owner.id)
        } else {
            avatarView.setGroup(owner.id)
        }
    }

    init {
        binding.multiAvatarClickCatcher.onClick {
            if (useDefaultClickListener) {
                showMultiAvatarListActivity()
            }
        }
    }

    private fun showMultiAvatarListActivity() {
        // Does nothing if the view has no host activity or people is null.
        val activity = activityOrNull() ?: return
        val intent = MultiAvatarActivity.newIntent(context, people ?: return, multiListTitle)
        activity.startActivity(intent)
        ViewUtils.defaultEnterTransition(activity)
    }

    /**
     * Runs the block on all three avatar views, including hidden ones.
     */
    fun forEachAvatar(block: AvatarImageView.() -> Unit) {
        binding.singleAvatar.block()
        binding.multiAvatar1.block()
        binding.multiAvatar2.block()
    }

    fun setGoToProfileOnClick(goToProfile: Boolean) {
        this.useDefaultClickListener = goToProfile
    }
}
