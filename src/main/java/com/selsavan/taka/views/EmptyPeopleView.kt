/*
 * Shows an empty-state layout with a header, a body message and, when the invite feature is on, a
 * tappable invite container. Init sets up the avatar and click handler once, with the same invite
 * keys that sendInvite passes to the hosting activity; callers set texts through setMessage and
 * body visibility through setSearchActive.
 */
package com.selsavan.taka.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.databinding.EmptyPeopleViewBinding
import com.selsavan.taka.services.FeatureService

class EmptyPeopleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = EmptyPeopleViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        if (FeatureService.isInviteEnabled()) {
            binding.emptyPeopleInviteContainer.show()
            binding.emptyPeopleAvatar.setInvite(
                "invite_open_people_search_no_results",
                "invite_submit_people_search_no_results"
            )
            binding.emptyPeopleInviteContainer.onClick {
                sendInvite()
            }
        }
    }

    private fun sendInvite() {
        // Clicks do nothing unless the view's own context is a BaseActivity.
        if (context is BaseActivity) {
            (context as BaseActivity).invite(
                "invite_open_people_search_no_results",
                "invite_submit_people_search_no_results"
            )
        }
    }

    fun setMessage(@StringRes headerMessage: Int, @StringRes bodyMessage: Int) {
        binding.emptyPeopleHeader.setText(headerMessage)
        // A zero id means no body text, so the text is cleared instead of resolving resource 0.
        if (bodyMessage == 0) {
            binding.emptyPeopleMessage.text = null
        } else {
            binding.emptyPeopleMessage.setText(bodyMessage)
        }
    }

    fun setSearchActive(searchActive: Boolean) {
        // GONE also frees the body's space, while the header stays shown.
        binding.emptyPeopleMessage.visibility = if (searchActive) View.VISIBLE else View.GONE
    }
}
