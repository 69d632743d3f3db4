/*
 * Shows one or more user profiles in a swipeable ViewPager, with one ProfileFragment2 per page.
 * When the arguments carry a ProfileSelectionBuilder, the page count comes from a count query on
 * its content URI, and each page's user id comes from the builder's query offset to that page's
 * index. Without a builder there is a single page for profileId. The message and edit menu actions
 * find the shown user's id the same way and fall back to profileId. The options menu depends on
 * the fragment registered for the current page, which is why onViewCreated refreshes the menu
 * after a delay.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.taka.R
import com.selsavan.taka.activities.EditProfileActivity
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.data.sqlitehelpers.ProfileSelectionBuilder
import com.selsavan.taka.databinding.FragmentProfileNavBinding
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.domoutils.extensions.tintIcons

class ProfileNavFragment : BaseFragment<FragmentProfileNavBinding>(FragmentProfileNavBinding::class.java), OnPageChangeListener {

    /**
     * requireArguments() throws when no arguments were set, and !! throws when the id is absent,
     * so instances must be built through newInstance or getBundle.
     */
    private val profileId: String by lazy { requireArguments().getString(ARG_PROFILE_ID)!! }

    private val profileSelectionBuilder by lazy {
        requireArguments().getParcelable<ProfileSelectionBuilder?>(ARG_PROFILE_SELECTION_BUILDER)
    }

    /**
     * With no builder the pager opens on page 0, which is the only page.
     */
    private val startingIndex get() = profileSelectionBuilder?.startingIndex ?: 0

    /**
     * Appends "LIMIT 1 OFFSET index" to the builder's sort order so the query returns at most one
     * row; index 3 yields the fourth row in that order. Returns null when there is no builder, the
     * cursor is null, or no row exists at that offset. The query runs synchronously on the calling
     * thread each time.
     */
    private fun getProfileIdForIndex(index: Int): String? {
        val builder = profileSelectionBuilder ?: return null
        return requireActivity().contentResolver.query(
            builder.uri,
            builder.projection,
            builder.selection,
            builder.selectionArgs,
            "${builder.orderBy} LIMIT 1 OFFSET $index"
        )?.use { cursor -> if (cursor.moveToFirst()) UserRecord.wrapCursor(cursor).id() else null }
    }

    inner class ProfileFragmentAdapter(fm: FragmentManager?) :
        SmartFragmentStatePagerAdapter(fm) {
        /**
         * A value of 0 means "not yet counted", so a selection matching no rows is queried again
         * on every getCount() call.
         */
        private var mCachedCount: Int = 0

        override fun getItem(position: Int): Fragment {
            var userId = profileId
            // If no row exists at this position, the page falls back to profileId.
            if (profileSelectionBuilder != null) {
                getProfileIdForIndex(position)?.let { userId = it }
            }
            return ProfileFragment2.newInstance(userId).apply { setCallDisplayAfterViewIsBound(true) }
        }

        override fun getCount(): Int {
            // The count is computed once and then reused, so rows added or removed later do not
            // change the page count.
            if (mCachedCount == 0) {
                if (profileSelectionBuilder == null) {
                    mCachedCount = 1
                } else {
                    // While the fragment is detached the count stays 0, and the pager shows
                    // nothing until a later call succeeds.
                    activity?.contentResolver?.run {
                        val builder = profileSelectionBuilder!!
                        // Uses the same selection as getProfileIdForIndex, so positions 0 to
                        // count-1 line up with valid offsets.
                        query(
                            builder.uri,
                            arrayOf("count(_id)"),
                            builder.selection,
                            builder.selectionArgs,
                            null
                        )
                    }?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            mCachedCount = cursor.getInt(0)
                        }
                    }
                }
            }
            return mCachedCount
        }

        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Leaves the menu untouched unless isCurrentDestination() returns true.
        if (!isCurrentDestination()) {
            return
        }

        inflater.inflate(R.menu.activity_profile, menu)

        // This is null until the pager has registered the current page's fragment, in which case
        // both actions are removed.
        val currentFragment = currentFragment
        val isCurrentUser =
            currentFragment is ProfileFragment2 && currentFragment.isUsersProfile()
        // Remove the compose option if it's disabled or we don't have a user fragment or it's the current user
        if (!FeatureService.isBuzzEnabled() || currentFragment == null || isCurrentUser) {
            menu.removeItem(R.id.menu_buzz)
        }
        // Remove the edit option if we don't have a user fragment, or it's another user's profile and we may not edit users
        if (currentFragment == null || (!isCurrentUser && !AuthoritiesService.hasAuthority("user.edit"))) {
            menu.removeItem(R.id.menu_edit)
        }
        menu.tintIcons(context)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_buzz) {
            TrackingService.trackAction("buzz_universal_compose_button_click")
            // The recipient is the user at the pager's current index. It falls back to profileId
            // when the binding is gone or that index has no row.
            startActivity(
                NewChatActivity.newIntent(
                    requireActivity(),
                    arrayOf(binding?.activityProfilePager?.currentItem?.let { getProfileIdForIndex(it) } ?: profileId),
                    null,
                    -1,
                    null,
                    null,
                    null,
                    false
                )
            )
            return true
        } else if(item.itemId == R.id.menu_edit) {
            activity?.let {
                (currentFragment as? ProfileFragment2)?.run {
                    // Resolves the shown user with the same index lookup and fallback as the
                    // message action.
                    val shownProfileId = this@ProfileNavFragment.binding?.activityProfilePager?.currentItem
                        ?.let { index -> this@ProfileNavFragment.getProfileIdForIndex(index) }
                        ?: this@ProfileNavFragment.profileId
                    // If newIntent returns null, nothing is launched.
                    EditProfileActivity.newIntent(it, shownProfileId)?.let { intent -> editProfileLauncher.launch(intent) }
                }
            }
        }
        // The edit branch also reaches this point, so it reports the item as unhandled even after
        // launching the editor.
        return false
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Returns the fragment registered for the pager's current item. It is null when the view
     * binding is gone, no adapter is set, or that page has not been created yet.
     */
    val currentFragment: Fragment?
        get() {
            val pager = binding?.activityProfilePager ?: return null
            // The cast throws if the pager holds any other adapter type.
            val adapter = pager.adapter as ProfileFragmentAdapter? ?: return null
            return adapter.getRegisteredFragment(pager.currentItem)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applicationComponent.inject(this)
        binding?.activityProfilePager?.addOnPageChangeListener(this)
        // The adapter must be set before currentItem, because ViewPager ignores setCurrentItem
        // while it has no adapter. An index at or beyond the count is clamped to the last page.
        binding?.activityProfilePager?.adapter = ProfileFragmentAdapter(childFragmentManager)

        binding?.activityProfilePager?.currentItem = startingIndex

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
        // Refresh the options menu once the current page's fragment is available
        Handler(Looper.getMainLooper()).postDelayed({ activity?.invalidateOptionsMenu() }, 200)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the visible page's fragment receives the results, and nothing is forwarded when no
        // page is registered.
        currentFragment?.apply {
            onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        private const val ARG_PROFILE_ID: String = "profileId"
        private const val ARG_PROFILE_SELECTION_BUILDER: String = "profileSelectionBuilder"
        private const val ARG_HIDE_TOOLBAR: String = "hideToolbar"

        @JvmStatic
        @JvmOverloads
        fun getBundle(
            profileId: String,
            builder: ProfileSelectionBuilder? = null,
            hideToolbar: Boolean = false
        ) =
            Bundle().apply {
                putString(ARG_PROFILE_ID, profileId)
                putParcelable(ARG_PROFILE_SELECTION_BUILDER, builder)
                putBoolean(ARG_HIDE_TOOLBAR, hideToolbar)
            }

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            profileId: String,
            builder: ProfileSelectionBuilder? = null,
            hideToolbar: Boolean = false
        ): ProfileNavFragment {
            val fragment = ProfileNavFragment()
            // Arguments are attached before the fragment is added, which the lazy reads in
            // onViewCreated depend on.
            fragment.arguments = getBundle(profileId, builder, hideToolbar)
            return fragment
        }
    }
}
