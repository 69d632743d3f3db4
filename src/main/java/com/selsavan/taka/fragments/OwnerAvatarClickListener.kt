/*
 * Forwards a click to the owner avatar, so this view acts like tapping the avatar.
 */
package com.selsavan.taka.fragments

import android.view.View

import com.selsavan.taka.databinding.FragmentDataflowDetailsBinding

internal class OwnerAvatarClickListener(private val binding: FragmentDataflowDetailsBinding) : (View) -> Unit {
    override fun invoke(v: View) {
        // This runs whatever click handling the avatar itself has.
        binding.ownerAvatar.performClick()
    }
}
