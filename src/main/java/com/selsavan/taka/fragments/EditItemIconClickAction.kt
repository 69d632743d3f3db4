/*
 * Opens an icon picker when the edit-item dialog's icon is clicked. The picked name is stored on
 * that dialog fragment and shown in the binding's feature icon, both as the drawable and as its
 * content description.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.domoutils.PhosphorIconUtil
import com.selsavan.domoutils.views.PhosphorIconPicker
import com.selsavan.taka.databinding.FragmentGlobalFavoritesEditItemBinding

class EditItemIconClickAction(
    private val fragment: PersonalizeTabBarFragment.EditItemDialogFragment,
    private val binding: FragmentGlobalFavoritesEditItemBinding,
    private val anchor: View
) : (View) -> Unit {
    override fun invoke(view: View) {
        PhosphorIconPicker(view.context).apply {
            setIconListener { iconName -> onIconSelected(fragment, binding, anchor, iconName) }
        }.show()
    }

    companion object {
        fun onIconSelected(
            fragment: PersonalizeTabBarFragment.EditItemDialogFragment,
            binding: FragmentGlobalFavoritesEditItemBinding,
            view: View,
            iconName: String
        ) {
            // The name is stored before the view is updated because the content description below
            // reads this field back.
            fragment.userSetIconName = iconName
            binding.featureIcon.setImageDrawable(PhosphorIconUtil.getDrawable(view.context, iconName))
            binding.featureIcon.contentDescription = fragment.userSetIconName
        }
    }
}
