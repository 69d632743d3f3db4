/*
 * Builds a row showing either one user or one group, picked by the type string passed to the
 * constructor. The binding is inflated and attached to this FrameLayout first; then details are
 * looked up through BuzzApplication by id and copied into the avatar, name and title views.
 */
package com.selsavan.buzz.views

import android.content.Context
import android.icu.text.MessageFormat
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.Buzz2GrantAccessUserRowBinding
import java.text.Format

/**
 * View to display a Buzz user or group
 */
class Buzz2GrantAccessUserRow : FrameLayout {
    val binding: Buzz2GrantAccessUserRowBinding

    constructor(context: Context?, id: String?, type: String) : super(context!!) {
        binding = Buzz2GrantAccessUserRowBinding.inflate(LayoutInflater.from(context), this, true)

        // Any type other than exactly "USER" is treated as a group id.
        if ("USER" == type) {
            val person = BuzzApplication.getUser(id)
            // If the lookup returns null, the row keeps whatever the inflated layout shows.
            if (person != null) {
                binding.avatar.setUser(id)
                binding.title.text = person.title
                binding.name.text = person.displayName
            }
        } else {
            val group = BuzzApplication.getGroup(id)
            if (group != null) {
                binding.avatar.setGroup(id!!)
                binding.name.text = group.displayName
                val format: Format = MessageFormat(this.context.resources.getString(R.string.group_member_count))
                // A missing member count is shown as 0. The named argument "count" feeds the
                // group_member_count pattern through ICU MessageFormat.
                val count = group.memberCount ?: 0
                binding.title.text =
                    format.format(mapOf("count" to count))
            }
        }
    }
}
