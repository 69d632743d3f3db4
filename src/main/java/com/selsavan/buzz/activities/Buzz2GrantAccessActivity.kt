/*
 * Shows a list of access-grant previews passed in the starting Intent, one RecyclerView row each.
 * showActivity packs the array as a parcelable extra, and onCreate copies it back into a typed
 * array; if there are none, onCreate logs and finishes. GrantAccessAdapter hands each preview to
 * GrantAccessViewHolder.bind. bind picks a string pattern from the user and group counts and the
 * resource type, formats it with Phrase, and appends one Buzz2GrantAccessUserRow per user id and
 * then per group id.
 */
package com.selsavan.buzz.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.ActivityBuzz2ChannelGrantAccessesBinding
import com.selsavan.buzz.databinding.Buzz2GrantAccessRowBinding
import com.selsavan.buzz.extensions.defaultEnterTransition
import com.selsavan.buzz.model.Buzz2GrantPreview
import com.selsavan.buzz.views.Buzz2GrantAccessUserRow
import com.squareup.phrase.Phrase
import java.util.Arrays
import timber.log.Timber

/**
 * Lists the users and groups that were granted access, one row per grant preview.
 */
class Buzz2GrantAccessActivity : BaseBuzzActivity() {
    private lateinit var binding: ActivityBuzz2ChannelGrantAccessesBinding

    /**
     * Rows are recycled, so bind must undo what an earlier bind added to the same container before
     * adding new rows.
     */
    inner class GrantAccessViewHolder(private val itemBinding: Buzz2GrantAccessRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(access: Buzz2GrantPreview) {
            // The label is the container's first child; only the rows added after it go.
            itemBinding.grantAccessContainer.let { it.removeViews(1, it.childCount - 1) }
            @StringRes val label: Int

            val channelType = access.resource?.type
            // A preview with a null or empty resource type leaves the row with no user or group
            // rows, since the old ones were already removed above.
            if (TextUtils.isEmpty(channelType)) {
                return
            }

            val users = access.users
            val groups = access.groups
            // A missing users or groups array counts as zero, so the label chooser and the
            // placeholders see the same counts.
            val userCount = if (users == null) 0 else users.size
            val groupCount = if (groups == null) 0 else groups.size
            val objectType: Int

            // Only PROJECT, PAGE and CARD use the "granted access" patterns; any other type uses
            // the "added to conversation" patterns, with the card type string as object_type.
            objectType = when (channelType) {
                "PROJECT" -> {
                    label = getObjectLabel(userCount, groupCount)
                    R.string.buzz2_access_type_project
                }

                "PAGE" -> {
                    label = getObjectLabel(userCount, groupCount)
                    R.string.buzz2_access_type_page
                }

                "CARD" -> {
                    label = getObjectLabel(userCount, groupCount)
                    R.string.buzz2_access_type_card
                }

                else -> {
                    label = getChannelLabel(userCount, groupCount)
                    R.string.buzz2_access_type_card
                }
            }

            // putOptional fills a key only if the chosen pattern contains it, so one call chain
            // serves every pattern whatever subset of the four keys it uses.
            val displayableLabel = Phrase.from(this@Buzz2GrantAccessActivity, label)
                .putOptional("user_count", userCount)
                .putOptional("group_count", groupCount)
                .putOptional("object_type", getString(objectType))
                .putOptional("object_name", access.name)
                .format()

            itemBinding.label.text = displayableLabel

            // User rows come before group rows, each in array order.
            addRows("USER", users)
            addRows("GROUP", groups)
        }

        /**
         * A null or empty array adds nothing; each id becomes its own row view labelled with the
         * given type.
         */
        private fun addRows(type: String, ids: Array<String>?) {
            if (ids != null && ids.isNotEmpty()) {
                ids.forEach { groupId ->
                    itemBinding.grantAccessContainer.addView(
                        Buzz2GrantAccessUserRow(this@Buzz2GrantAccessActivity, groupId, type)
                    )
                }
            }
        }

        @StringRes
        private fun getChannelLabel(userCount: Int, groupCount: Int): Int {

            @StringRes val label: Int

            return if (groupCount == 0) {
                label = if (userCount == 1) {
                    R.string.buzz2_user_added_to_conversation
                } else {
                    R.string.buzz2_users_added_to_conversation
                }
                label
            } else if (userCount == 0) {
                label = if (groupCount == 1) {
                    R.string.buzz2_group_added_to_conversation
                } else {
                    R.string.buzz2_groups_added_to_conversation
                }
                label
            } else if (userCount == 1 && groupCount == 1) {
                R.string.buzz2_user_group_added_to_conversation
            } else if (userCount == 1 && groupCount > 1) {
                R.string.buzz2_user_groups_added_to_conversation
            } else if (userCount > 1 && groupCount == 1) {
                R.string.buzz2_users_group_added_to_conversation
            } else {
                R.string.buzz2_users_groups_added_to_conversation
            }
        }

        @StringRes
        private fun getObjectLabel(userCount: Int, groupCount: Int): Int {

            @StringRes val label: Int

            return if (groupCount == 0) {
                label = if (userCount == 1) {
                    R.string.buzz2_user_granted_access
                } else {
                    R.string.buzz2_users_granted_access
                }
                label
            } else if (userCount == 0) {
                label = if (groupCount == 1) {
                    R.string.buzz2_group_granted_access
                } else {
                    R.string.buzz2_groups_granted_access
                }
                label
            } else if (userCount == 1 && groupCount == 1) {
                R.string.buzz2_user_group_granted_access
            } else if (userCount == 1 && groupCount > 1) {
                R.string.buzz2_user_groups_granted_access
            } else if (userCount > 1 && groupCount == 1) {
                R.string.buzz2_users_group_granted_access
            } else {
                R.string.buzz2_users_groups_granted_access
            }
        }
    }

    inner class GrantAccessAdapter(accesses: Array<Buzz2GrantPreview>) :
        RecyclerView.Adapter<GrantAccessViewHolder>() {

        /**
         * Held as nullable even though the constructor takes a non-null array; getItemCount treats
         * null as an empty list.
         */
        private val mAccesses: Array<Buzz2GrantPreview>? = accesses

        override fun onBindViewHolder(holder: GrantAccessViewHolder, position: Int) {

            // The range check means an out-of-range position leaves the holder unbound instead of
            // throwing.
            if (position >= 0 && position < itemCount) {
                val access = mAccesses!![position]
                holder.bind(access)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrantAccessViewHolder {

            // Passing false with the parent lets RecyclerView attach the view itself while still
            // giving it the parent's layout params.
            val binding = Buzz2GrantAccessRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return GrantAccessViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return mAccesses?.size ?: 0
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityBuzz2ChannelGrantAccessesBinding.inflate(layoutInflater, null, false)
        // The extra comes back as a Parcelable array, not as the element type that was put in.
        val parcelables = intent.getParcelableArrayExtra(KEY_ACCESSES)
        var accesses: Array<Buzz2GrantPreview>? = null

        if (parcelables != null) {
            // Copies into a real Buzz2GrantPreview array; an element of another type would make
            // the copy throw.
            accesses = Arrays.copyOf(parcelables, parcelables.size, Array<Buzz2GrantPreview>::class.java)
        }

        // check if we have anything to show
        if (accesses.isNullOrEmpty()) {
            Timber.wtf(
                Throwable("Buzz2GrantAccessActivity: can't start activity because there is nothing pending"),
                "Buzz2GrantAccessActivity: can't start activity because there is nothing pending"
            )
            finish()
            return
        }

        // The layout is attached only after the empty check, so an activity with nothing to show
        // never displays its screen.
        setContentView(binding.root)
        setupToolbar()
        binding.accessList.layoutManager = LinearLayoutManager(this)
        binding.accessList.adapter = GrantAccessAdapter(accesses)
    }

    companion object {

        private const val KEY_ACCESSES = "accesses"

        /**
         * A null array still starts the activity, which then finishes at once in onCreate.
         */
        fun showActivity(activity: Activity, accesses: Array<Buzz2GrantPreview>?) {
            val intent = Intent(activity, Buzz2GrantAccessActivity::class.java)
            intent.putExtra(KEY_ACCESSES, accesses)
            activity.startActivity(intent)
            activity.defaultEnterTransition()
        }
    }
}
