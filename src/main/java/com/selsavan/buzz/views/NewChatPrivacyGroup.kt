/*
 * A two-option private/public selector wrapping a RadioGroup from an inflated layout. Tapping
 * either container checks its radio button, and each checked change reports the current
 * channelType to the registered listener, if one is set. bind sets the selection from outside.
 */
package com.selsavan.buzz.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.annotation.IdRes
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.NewChatPrivacyGroupBinding
import com.selsavan.domoutils.extensions.onClick

class NewChatPrivacyGroup @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {

    interface PreferenceChangeListener {
        fun onPreferenceSelected(channelType: Int)
    }

    private var preferenceChangeListener: PreferenceChangeListener? = null

    val binding: NewChatPrivacyGroupBinding = NewChatPrivacyGroupBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.privacyGroup.setOnCheckedChangeListener(changeListener)
        binding.privateContainer.onClick { setChecked(R.id.private_button) }
        binding.publicContainer.onClick { setChecked(R.id.public_button) }
    }

    /**
     * A getter, so each read builds a new listener; it ignores the checked id passed in and reads
     * channelType instead.
     */
    private val changeListener: RadioGroup.OnCheckedChangeListener
        get() = RadioGroup.OnCheckedChangeListener { _, _ ->
            preferenceChangeListener?.onPreferenceSelected(channelType)
        }

    private fun setChecked(@IdRes id: Int) {
        binding.privacyGroup.check(id)
    }

    // type 0 is a private channel, 1 a public one
    fun bind(type: Int) {
        // Any type other than 0 or 1 maps to 0, which leaves the current selection untouched.
        val typeButton = when (type) {
            0 -> R.id.private_button
            1 -> R.id.public_button
            else -> 0
        }

        if (typeButton != 0) {
            // When this changes the selection, the change listener fires, so bind also notifies
            // preferenceChangeListener.
            binding.privacyGroup.check(typeButton)
        }
    }

    val channelType: Int
        get() = if (binding.privacyGroup.checkedRadioButtonId == R.id.private_button) 0 else 1

    fun setPreferenceChangeListener(mPreferenceChangeListener: PreferenceChangeListener?) {
        preferenceChangeListener = mPreferenceChangeListener
    }

    fun setPublicSummaryText(headerMessage: Int, messsage: Int) {
        binding.publicLabel.setText(headerMessage)
        binding.publicSummary.setText(messsage)
    }
}
