/*
 * Opens an icon picker when the add-item dialog's icon is clicked. The picked name is stored on
 * the dialog fragment and shown in the binding's feature icon, both as the drawable and as its
 * content description.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.domoutils.PhosphorIconUtil
import com.selsavan.domoutils.views.PhosphorIconPicker
import com.selsavan.taka.databinding.FragmentPersonalizeTabBarAddItemBinding

class AddItemIconClickAction(
    private val fragment: PersonalizeTabBarFragment.AddItemDialogFragment,
    private val binding: FragmentPersonalizeTabBarAddItemBinding,
    private val anchor: View
) : (View) -> Unit {
    override fun invoke(view: View) {
        PhosphorIconPicker(view.context).apply {
            // The listener passes the constructor's anchor, not the clicked view, so the drawable
            // is resolved from the anchor's context.
            setIconListener { iconName -> onIconSelected(fragment, binding, anchor, iconName) }
        }.show()
    }

    companion object {
        fun onIconSelected(
            fragment: PersonalizeTabBarFragment.AddItemDialogFragment,
            binding: FragmentPersonalizeTabBarAddItemBinding,
            view: View,
            iconName: String
        ) {
            fragment.userSetIconName = iconName
            binding.featureIcon.setImageDrawable(PhosphorIconUtil.getDrawable(view.context, iconName))
            binding.featureIcon.contentDescription = fragment.userSetIconName
        }
    }
}
