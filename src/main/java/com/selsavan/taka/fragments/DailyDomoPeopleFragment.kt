/*
 * Shows a two-column grid of people for one daily list, chosen by the id argument, where
 * "newusers" and "most_followed_users" get their own subtitles, buttons, empty text and tracking.
 * A CursorLoader with id 4 runs the query built by DailyDomoSelectionBuilder, and onLoadFinished
 * either creates the adapter or swaps the new cursor into it. The adapter turns each row into a
 * RecentUserAndPeopleViewRecord that PersonViewHolder binds and wires to the follow, welcome and
 * profile actions. Pull-to-refresh and onStart ask DailyDomoService to reload the list. A
 * ProfileSelectionBuilder is built from the same query so the profile screen can open at the
 * tapped position.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.icu.text.MessageFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.data.sqlitehelpers.DailyDomoSelectionBuilder
import com.selsavan.taka.data.sqlitehelpers.ProfileSelectionBuilder
import com.selsavan.taka.databinding.DailyDomoPersonCardBinding
import com.selsavan.taka.databinding.FragmentDailyDomoPeopleBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.Name
import com.selsavan.taka.model.contracts.RecentUserAndPeopleView
import com.selsavan.taka.model.contracts.RecentUserAndPeopleViewRecord
import com.selsavan.taka.services.DailyDomoService
import com.selsavan.taka.services.DelayedServiceCaller
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.services.UserService
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.views.SpacesItemDecoration
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Injected fields are only set once onCreateView calls applicationComponent.inject, which happens
 * before the loader starts, so view holders created from loader results can use them.
 */
class DailyDomoPeopleFragment :
    PageFragmentBase<FragmentDailyDomoPeopleBinding>(FragmentDailyDomoPeopleBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>,
    SwipeRefreshLayout.OnRefreshListener {
    @Inject
    lateinit var dailyDomoService: DailyDomoService

    @Inject
    lateinit var imageUtils: ImageUtils

    /**
     * Stays null until onCreateLoader runs; personClicked only sets a starting index when it is
     * present.
     */
    private var profileSelectionBuilder: ProfileSelectionBuilder? = null

    @Inject
    lateinit var userService: UserService

    private val tileTitle by lazy {
        requireArguments().getString(ARG_TITLE)
    }

    /**
     * The !! means every instance must be created with a non-null id, or the first access throws.
     */
    private val dailyDomoId by lazy {
        requireArguments().getString(ARG_DOMO_ID)!!
    }

    private val delayedServiceCaller = DelayedServiceCaller<String>("DailyDomoPeopleFragment", 10L)

    /**
     * Ignores the second callback argument and skips null or empty ids, so rows without any id
     * never trigger a follower load.
     */
    private val runServiceCallback = DelayedServiceCaller.RunServiceCallback<String> { id, _ ->
        if (!id.isNullOrEmpty())
            userService.loadFollowers(id)
    }

    inner class PersonViewHolder(private val itemBinding: DailyDomoPersonCardBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        private var user: RecentUserAndPeopleView? = null

        /**
         * Falls back to the row's own id when userId() is null or empty, so the image load and the
         * read marking still get an id.
         */
        private val userId: String?
            get() = if (!TextUtils.isEmpty(user?.userId())) user?.userId() else user?.id()

        private val isFollowingUser: Boolean
            get() = user?.followingId() != null

        /**
         * Follower counts matter only for the most-followed list; each bind queues this row's id
         * with a delay argument of 60 * 1000 through the shared caller.
         */
        private fun loadFollowerCount() {
            if ("most_followed_users" == dailyDomoId) {
                delayedServiceCaller.queueServiceCall(
                    userId,
                    null,
                    60 * 1000,
                    runServiceCallback
                )
            }
        }

        /**
         * Leaves the subtitle null for any other list id, or when the needed field is missing. For
         * new users, created() is read as seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms
         * for DateTime. For most-followed users, the ICU MessageFormat fills the named "count"
         * argument.
         */
        private fun setSubTitle() {
            var subTitle: String? = null
            if ("newusers" == dailyDomoId) {
                if (user?.created() != null)
                    subTitle = DateFormatUtils.getPrettyDateString(
                        DateTime(TimeUnit.SECONDS.toMillis(user?.created()!!)), DateFormatUtils.JoinedFormatter()
                    )
            } else if ("most_followed_users" == dailyDomoId) {
                if (user?.followers() != null) {
                    subTitle = MessageFormat.format(
                        getString(R.string.follower_count),
                        mapOf("count" to user?.followers())
                    )
                }
            }
            if (subTitle == null) {
                // INVISIBLE rather than GONE keeps the subtitle's space in the card layout.
                itemBinding.personSubtitle.visibility = View.INVISIBLE
            } else {
                itemBinding.personSubtitle.show()
                itemBinding.personSubtitle.text = subTitle
            }
        }

        private fun setupWelcomeButton() {
            if ("most_followed_users" != dailyDomoId) {
                itemBinding.personWelcome.show()
            } else {
                itemBinding.personWelcome.hide()
            }
        }

        /**
         * Holders are recycled, so every view state is set on both branches. this.user is assigned
         * first because the userId and isFollowingUser getters read it.
         */
        fun bind(user: RecentUserAndPeopleView) {
            this.user = user
            val userId = userId
            if (null != userId)
                imageUtils.loadUserProfileImageLarge(itemBinding.personImage, userId)

            val name = Name(user.displayName())

            itemBinding.personName.text = name.firstName
            itemBinding.personLastName.text = name.lastName
            itemBinding.personLastName.visibility = if (TextUtils.isEmpty(name.lastName)
            ) View.GONE else View.VISIBLE
            val title = user.title()
            if (TextUtils.isEmpty(title)) {
                itemBinding.personTitle.hide()
            } else {
                itemBinding.personTitle.show()
                itemBinding.personTitle.text = title
            }

            setSubTitle()
            // Only unread rows of the new-users list are marked read, using the possibly fallback
            // id from above.
            if (!user.read()) {
                if ("newusers" == dailyDomoId) {
                    dailyDomoService.markRead(dailyDomoId, userId)
                }
            }

            // The user's own card loses both the follow and the welcome buttons. Otherwise the
            // label follows whether the row has a followingId.
            if (user.userId() == DomoApplication.getCurrentUser()?.id) {
                itemBinding.personFollow.hide()
                itemBinding.personWelcome.hide()
            } else {
                itemBinding.personFollow.show()
                if (isFollowingUser) {
                    itemBinding.personFollow.setText(R.string.unfollow)
                } else {
                    itemBinding.personFollow.setText(R.string.follow)
                }

                setupWelcomeButton()
            }

            loadFollowerCount()

            // Click handlers are reassigned on every bind, so a recycled holder acts on the user
            // it now shows.
            itemBinding.personFollow.onClick {
                followClicked()
            }

            itemBinding.personWelcome.onClick {
                welcomeClicked()
            }

            itemBinding.pageCard.onClick {
                personClicked(this)
            }
        }

        /**
         * The label is switched at once, without waiting for the service. The next bind derives it
         * again from the row's followingId.
         */
        fun followClicked() {
            val isFollowingUser = isFollowingUser
            if (isFollowingUser) {
                TrackingService.trackAction("unfollow_user")
                userService.unfollow(user?.userId())
                itemBinding.personFollow.setText(R.string.follow)
            } else {
                TrackingService.trackAction("follow_user")
                userService.follow(user?.userId())
                itemBinding.personFollow.setText(R.string.unfollow)
            }
        }

        /**
         * Does nothing when the view has no activity. The adapter position becomes the profile
         * pager's starting index, and navigation happens only when the row has a userId.
         */
        fun personClicked(v: View) {
            v.activityOrNull() ?: return
            val startingIndex = adapterPosition
            profileSelectionBuilder?.setStartingIndex(startingIndex)

            user?.userId()?.let { userId ->
                v.navigate(
                    R.id.profileAction,
                    ProfileNavFragment
                        .getBundle(userId, profileSelectionBuilder)
                )
            }
        }

        /**
         * Runs on the main dispatcher in GlobalScope, so the coroutine outlives this holder. The
         * weak reference lets the holder be collected, and navigation happens only if a channel
         * came back and the holder's view is still attached.
         */
        fun welcomeClicked() {
            TrackingService.trackAction("welcome_user")
            val viewHolderRef = WeakReference(this)
            GlobalScope.launch(Dispatchers.Main) {
                val vm = BuzzViewModel(DomoApplication.get())
                val channel = vm.loadDirectChat(user?.userId())
                val viewHolder = viewHolderRef.get()
                if (channel != null && viewHolder != null && viewHolder.itemView.isAttachedToWindow) {
                    viewHolder.itemView
                        .findNavController()
                        .navigate(
                            R.id.buzzChannelAction,
                            BuzzChannelWithHeadersFragment.getBundle(
                                channel.id,
                                "Huddle" == channel.type,
                                null,
                                channel.title,
                                false,
                                BuzzUtils.getObjectChannelType(channel.objectType),
                                channel.objectId
                            )
                        )
                }
            }
        }
    }

    /**
     * Returns early once the fragment is gone, so a late cursor never touches a released binding.
     * The refresh spinner is cleared after any loader result.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {

        if (isFragmentGone())
            return

        when (loader.id) {
            4 -> {
                val adapter = binding?.peopleList?.adapter as CursorRecyclerViewAdapter<*>?
                if (cursor.count == 0) {
                    binding?.emptyMessage?.show()
                } else {
                    binding?.emptyMessage?.hide()
                }

                if ("newusers" == dailyDomoId) {
                    binding?.emptyMessage?.setText(R.string.new_people_zero_state)
                } else if ("most_followed_users" == dailyDomoId) {
                    binding?.emptyMessage?.setText(R.string.most_followed_people_zero_state_message)
                }

                // The first result creates the adapter, and later results only swap the cursor so
                // the grid keeps its state.
                if (null != adapter) {
                    adapter.swapCursor(cursor)
                } else {
                    binding?.peopleList?.adapter = getAdapter(cursor)
                }
            }
        }
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * One lookup map is passed to buildFromCursor for every row bound by the adapter.
     */
    private val personColumnLookupMap = HashMap<String, Int>()

    private fun getAdapter(data: Cursor): CursorRecyclerViewAdapter<*> {
        val adapter = object : CursorRecyclerViewAdapter<PersonViewHolder>(data) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
                val binding = DailyDomoPersonCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PersonViewHolder(binding)
            }

            override fun onBindViewHolder(holder: PersonViewHolder, cursor: Cursor) {
                val result = RecentUserAndPeopleViewRecord.buildFromCursor(cursor, personColumnLookupMap)
                // Assumes buildFromCursor always yields a record for a bound row.
                holder.bind(result!!)
            }
        }
        adapter.setHasStableIds(true)

        return adapter
    }

    /**
     * Sets the action bar title only when a non-empty title was passed. It records a tracking
     * state for the two known lists and refreshes the options menu.
     */
    private fun onDisplay(activity: BaseActivity?) {
        if (!TextUtils.isEmpty(tileTitle))
            activity?.supportActionBar?.title = tileTitle
        if ("newusers" == dailyDomoId) {
            TrackingService.trackState("daily_domo_new_people")
        } else if ("most_followed_users" == dailyDomoId) {
            TrackingService.trackState("daily_domo_most_followed_people")
        }
        activity?.invalidateOptionsMenu()
    }

    /**
     * The id and args are ignored, so every loader gets the same query for this list. Rows are
     * ordered by the "sortOrder" column, and content changes are delivered at most once per 1000
     * ms.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val builder = DailyDomoSelectionBuilder(null, dailyDomoId)
            .invoke()

        val loader =
            CursorLoader(
                DomoApplication.get(),
                builder.uri,
                null,
                builder.selection,
                builder.selectionArgs,
                "sortOrder"
            )
        loader.setUpdateThrottle(1000L)
        // Mirrors the loader's query, ordering and index 0, so the profile screen pages through
        // the same people in the same order.
        profileSelectionBuilder =
            ProfileSelectionBuilder(
                builder.uri,
                null,
                builder.selection,
                builder.selectionArgs,
                "sortOrder",
                0
            )
        return loader
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDailyDomoPeopleBinding.inflate(inflater, container, false)

        // Injection must come before initOrRestartLoader, since loader results create holders that
        // use the injected services.
        applicationComponent.inject(this)
        initOrRestartLoader(4, null, this)
        onDisplay(activity as BaseActivity?)

        return binding?.root
    }

    /**
     * Swapping in null makes the adapter drop the cursor that the loader is about to release.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {

        if (isFragmentGone())
            return

        if (loader.id == 4) {
            val adapter = binding?.peopleList?.adapter as CursorRecyclerViewAdapter<*>?
            if (null != adapter) {
                adapter.swapCursor(null)
            }
        }
    }

    override fun onRefresh() {
        // A manual refresh and every onStart issue the same reload for this list.
        dailyDomoService.loadReadAndUnreadForId(dailyDomoId, false, null)
    }

    override fun onStart() {
        super.onStart()
        dailyDomoService.loadReadAndUnreadForId(dailyDomoId, false, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The decoration's column count of 2 matches the span count of the GridLayoutManager
        // below, with 7 dp spacing on each axis.
        binding?.peopleList?.addItemDecoration(
            SpacesItemDecoration(
                2,
                DisplayUtils.dpToPx(7f).toInt(),
                DisplayUtils.dpToPx(7f).toInt()
            )
        )

        binding?.peopleList?.layoutManager = GridLayoutManager(activity, 2)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
    }

    /**
     * Re-applies the title and tracking only when the page becomes visible while the fragment is
     * resumed; before that, onCreateView has already called onDisplay.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed) {
            if (isVisibleToUser) {
                onDisplay(activity as BaseActivity?)
            }
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DOMO_ID = "dailyDomoId"

        @JvmStatic
        fun newInstance(title: String?, id: String? = null): DailyDomoPeopleFragment {
            val fragment = DailyDomoPeopleFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_DOMO_ID, id)
            fragment.arguments = args
            return fragment
        }
    }
}
