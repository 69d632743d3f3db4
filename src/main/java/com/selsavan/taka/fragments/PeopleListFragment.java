/*
 * Shows a searchable list of people from a local content provider in one of four modes, picked by
 * the "peopleType" argument: 0 is all people, 1 is people followed, 2 is the user's team and 3 is
 * members of the group in "groupId". onCreateView binds the views and starts loader 3, and
 * onCreateLoader picks the URI and the selection for the mode. It also stores a matching
 * ProfileSelectionBuilder, which row clicks hand to the profile screen. onLoadFinished creates a
 * TeamAdapter for team mode or a PeopleAdapter otherwise, wraps it with a footer, and swaps the
 * cursor on later loads. A search change restarts the loader, and pull-to-refresh asks UserService
 * to reload.
 */
package com.selsavan.taka.fragments;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter;
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter;
import com.selsavan.domoutils.extensions.ViewExtensions;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.data.sqlitehelpers.GroupMemberSelectionBuilder;
import com.selsavan.taka.data.sqlitehelpers.ProfileSelectionBuilder;
import com.selsavan.taka.data.sqlitehelpers.SearchSelectionSelectionBuilder;
import com.selsavan.taka.extensions.NavigationExtensions;
import com.selsavan.taka.model.contracts.Following;
import com.selsavan.taka.model.contracts.GroupMember;
import com.selsavan.taka.model.contracts.Team;
import com.selsavan.taka.model.contracts.User;
import com.selsavan.taka.model.contracts.UserRecord;
import com.selsavan.taka.services.FeatureService;
import com.selsavan.taka.services.TrackingService;
import com.selsavan.taka.services.UserService;
import com.selsavan.taka.util.ContactUtils;
import com.selsavan.taka.util.DisplayUtils;
import com.selsavan.taka.util.ImageUtils;
import com.selsavan.taka.views.AvatarImageView;
import com.selsavan.taka.views.EmptyPeopleView;
import com.selsavan.taka.views.FastScroller.BubbleTextGetter;
import com.selsavan.taka.views.FastScroller.FastScroller;
import com.selsavan.taka.views.FooterSpaceView;
import com.selsavan.taka.views.SpacesItemDecoration;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class PeopleListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Current search text, restored in onCreate, saved in onSaveInstanceState and read whenever
     * the loader is created; null or empty means no text filter.
     */
    private String mSearchQuery;
    /**
     * Rebuilt on every onCreateLoader with the same URI, selection and order as the list, then
     * shared by every bound row so the profile screen can page through the same results.
     */
    private ProfileSelectionBuilder mProfileSelectionBuilder;

    ViewGroup mContainer;
    EmptyRecyclerView mPeopleList;
    FastScroller mFastScroller;
    ScrollView mEmptyViewContainer;
    EmptyPeopleView mEmptyView;
    ToolbarWatchingSwipeRefreshLayout mSwipeRefreshLayout;
    @Inject
    UserService mUserService;
    @Inject
    ImageUtils mImageUtils;
    @Inject
    @Named("instance.prefs")
    SharedPreferences mSharedPreferences;
    /**
     * Cached copy of the "peopleType" argument, set in onCreateView; onLoadFinished uses it to
     * keep the fast scroller hidden in team mode.
     */
    private int type;

    /**
     * Leaves the group id null, which is only needed for group mode (type 3).
     */
    public static PeopleListFragment newInstance(int type) {
        return newInstance(type, null);
    }

    /**
     * The group id is read by the group-mode loader and by onRefresh, where a non-empty value
     * switches refresh to group members only.
     */
    public static PeopleListFragment newInstance(int type, String groupId) {
        Bundle arguments = new Bundle();
        arguments.putInt("peopleType", type);
        arguments.putString("groupId", groupId);

        PeopleListFragment fragment = new PeopleListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Handed to UserRecord.buildFromCursor on every row bind; the one instance is reused by every
     * adapter and across cursor swaps.
     */
    private HashMap<String, Integer> mPeopleCursorColumnLookupMap = new HashMap<>();

    /**
     * Returns 0 for all-people and unknown types, and that 0 is passed to
     * EmptyPeopleView.setMessage in place of a body string id.
     */
    private int getEmptyFooterMessage() {
        switch (getArguments().getInt("peopleType")) {
            case 0:
                return 0;
            case 3:
                return R.string.no_group_members_body;
            case 2:
                return R.string.no_team_members_body;
            case 1:
                return R.string.no_followed_people_body;
            default:
                return 0;
        }
    }

    /**
     * Unknown types fall back to the same heading as all-people mode.
     */
    private int getEmptyHeaderMessage() {
        switch (getArguments().getInt("peopleType")) {
            case 0:
                return R.string.no_people_found;
            case 3:
                return R.string.no_group_members;
            case 2:
                return R.string.no_team_members;
            case 1:
                return R.string.no_followed_people;
            default:
                return R.string.no_people_found;
        }
    }

    /**
     * Only team mode yields ids, in cursor order; any other mode, or a call before the first load
     * has set an adapter, gives null. The list returned is the adapter's own list, which
     * updateSections clears and refills on each cursor swap.
     */
    public final List<String> getPeopleListIds() {
        HeaderRecyclerViewAdapter adapter = (HeaderRecyclerViewAdapter) mPeopleList.getAdapter();
        if (adapter != null && adapter.getWrappedAdapter() instanceof TeamAdapter) {
            return ((TeamAdapter) adapter.getWrappedAdapter()).getTeamMemberIds();
        }
        return null;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView starts the loader, so a restored search already filters the
        // first load.
        if (savedInstanceState != null) mSearchQuery = savedInstanceState.getString("currentSearchQuery");
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loader id 3 is the only one this fragment uses; any other id gets no loader.
        if (id == 3) {
            // In team mode the builder also restricts rows to the current user's id, as
            // PersonSelectionBuilder.invoke shows.
            final boolean showTitles = getArguments().getInt("peopleType") == 2;
            // Built for every mode; the group branch ignores it and uses
            // GroupMemberSelectionBuilder instead.
            final SearchSelectionSelectionBuilder builder = new PersonSelectionBuilder(showTitles, mSearchQuery).invoke();
            CursorLoader loader = null;

            switch (getArguments().getInt("peopleType")) {
                // Handles all-people mode and any unknown type by querying the user table.
                default: {
                    loader = new CursorLoader(
                            getActivity(),
                            User.CONTENT_URI,
                            null,
                            builder.getSelection(),
                            builder.getSelectionArgs(),
                            builder.getOrderBy());

                    // Starting index 0 is a placeholder; a row click sets the real index before
                    // navigating.
                    mProfileSelectionBuilder = new ProfileSelectionBuilder(User.CONTENT_URI, null,
                            builder.getSelection(),
                            builder.getSelectionArgs(),
                            builder.getOrderBy(),
                            0);
                    break;
                }
                case 3: {
                    final String currentGroupId = getArguments().getString("groupId");
                    // Filters group members by the group id and the current search text.
                    GroupMemberSelectionBuilder groupMemberSelectionBuilder = new GroupMemberSelectionBuilder(mSearchQuery, currentGroupId).invoke();
                    // Runs each time the loader is created, which includes every search change,
                    // because onQueryTextChange restarts this loader.
                    mUserService.loadGroupMembers(currentGroupId, true);
                    loader = new CursorLoader(
                            getActivity(),
                            GroupMember.CONTENT_URI,
                            null,
                            groupMemberSelectionBuilder.getSelection(),
                            groupMemberSelectionBuilder.getSelectionArgs(),
                            groupMemberSelectionBuilder.getOrderBy());

                    mProfileSelectionBuilder = new ProfileSelectionBuilder(GroupMember.CONTENT_URI, null,
                            groupMemberSelectionBuilder.getSelection(),
                            groupMemberSelectionBuilder.getSelectionArgs(),
                            groupMemberSelectionBuilder.getOrderBy(),
                            0);
                    break;
                }
                case 2: {
                    // The team query passes no sort order, while the profile builder below orders
                    // by relationship then name; TeamAdapter.updateSections expects rows grouped
                    // by relationship.
                    loader = new CursorLoader(
                            getActivity(),
                            Team.CONTENT_URI,
                            null,
                            builder.getSelection(),
                            builder.getSelectionArgs(),
                            null);

                    // The projection aliases relatedId as id, so the profile pager reads the team
                    // member's user id under the id column.
                    mProfileSelectionBuilder = new ProfileSelectionBuilder(Team.CONTENT_URI,
                            new String[]{"relatedId as id"},
                            builder.getSelection(),
                            builder.getSelectionArgs(),
                            "relationship, displayName",
                            0);
                    break;
                }
                case 1: {
                    loader = new CursorLoader(
                            getActivity(),
                            Following.CONTENT_URI,
                            null,
                            builder.getSelection(),
                            builder.getSelectionArgs(),
                            builder.getOrderBy());

                    mProfileSelectionBuilder = new ProfileSelectionBuilder(Following.CONTENT_URI, null,
                            builder.getSelection(),
                            builder.getSelectionArgs(),
                            builder.getOrderBy(),
                            0);
                    break;
                }
            }
            return loader;
        }
        return null;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_people_list, container, false);
        mContainer = (ViewGroup) rootView.findViewById(R.id.main_content_container);
        mPeopleList = (EmptyRecyclerView) rootView.findViewById(R.id.card_list);
        mFastScroller = (FastScroller) rootView.findViewById(R.id.fast_scroller);
        mEmptyViewContainer = (ScrollView) rootView.findViewById(R.id.empty_view_container);
        mEmptyView = (EmptyPeopleView) rootView.findViewById(R.id.empty_view);
        mSwipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView.findViewById(R.id.people_swipe_refresh_layout);

        this.type = getArguments().getInt("peopleType");

        // Every mode except team attaches the fast scroller with its letter bubble. Team mode
        // hides it and clears the refresh layout's margins. The default case sits in the middle
        // but still runs only for values no other case matches.
        switch (type) {
            case 0:
                mFastScroller.setRecyclerView(mPeopleList);
                mFastScroller.setBubbleEnabled(true);
                mPeopleList.setContentDescription(getString(R.string.people_all_people));
                break;
            default:
                mFastScroller.setRecyclerView(mPeopleList);
                mFastScroller.setBubbleEnabled(true);
                break;
            case 2:
                mFastScroller.setVisibility(View.GONE);
                final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                mPeopleList.setContentDescription(getString(R.string.people_team));
                break;
            case 1:
                mFastScroller.setRecyclerView(mPeopleList);
                mFastScroller.setBubbleEnabled(true);
                mPeopleList.setContentDescription(getString(R.string.people_following));
                break;
        }
        // Injection has to come before the loader starts, because onCreateLoader in group mode
        // calls mUserService.
        DomoApplication.getApplicationComponent().inject(this);
        // The id 3 must match the id checked in onCreateLoader and restarted in onQueryTextChange.
        initOrRestartLoader(3, null, this);
        mPeopleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Spaces rows with 7dp of padding on each side.
        mPeopleList.addItemDecoration(new SpacesItemDecoration(1, (int) DisplayUtils.dpToPx(7), (int) DisplayUtils.dpToPx(7)));
        // With no item animator, cursor swaps redraw rows in place without change animations.
        mPeopleList.setItemAnimator(null);
        // The list switches to this container when it has no items.
        mPeopleList.setEmptyView(mEmptyViewContainer);
        mEmptyView.setMessage(getEmptyHeaderMessage(), getEmptyFooterMessage());
        setupSwipeRefreshLayout(mSwipeRefreshLayout);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        return rootView;
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Loader callbacks can arrive while the activity is finishing or destroyed; in that case
        // no view work is done.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            // moveToFirst is false for an empty cursor and the null check covers a missing one.
            // The refresh layout then tracks whichever view is on screen, the list or the empty
            // state, for its pull gesture.
            if (cursor != null && cursor.moveToFirst()) {
                mSwipeRefreshLayout.registerScrollingChild(mPeopleList);
                // Team mode keeps the scroller hidden even when rows exist.
                if (type != 2) mFastScroller.setVisibility(View.VISIBLE);
            } else {
                mSwipeRefreshLayout.registerScrollingChild(mEmptyViewContainer);
                mFastScroller.setVisibility(View.GONE);
            }

            // The adapter is created on the first load and its class is fixed from then on; later
            // loads only swap the cursor.
            HeaderRecyclerViewAdapter headerRecyclerViewAdapter = (HeaderRecyclerViewAdapter) mPeopleList.getAdapter();
            if (headerRecyclerViewAdapter != null) {
                ((CursorRecyclerViewAdapter) headerRecyclerViewAdapter.getWrappedAdapter()).swapCursor(cursor);
            } else {
                if (getArguments().getInt("peopleType") == 2)
                    headerRecyclerViewAdapter = new HeaderRecyclerViewAdapter(new TeamAdapter(cursor));
                else
                    headerRecyclerViewAdapter = new HeaderRecyclerViewAdapter(new PeopleAdapter(cursor));

                // A spacer row is added after the last row.
                headerRecyclerViewAdapter.addFooterView(new FooterSpaceView(getContext()));
                mPeopleList.setAdapter(headerRecyclerViewAdapter);
            }
            // The refresh indicator is only cleared here, so after a pull it stays up until the
            // loader delivers again, whether that comes from a search or a data change.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // A loader reset means its cursor is about to be closed, so the adapter must drop its
        // reference to it.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            RecyclerView.Adapter adapter = mPeopleList.getAdapter();
            if (adapter instanceof HeaderRecyclerViewAdapter)
                adapter = ((HeaderRecyclerViewAdapter) adapter).getWrappedAdapter();

            if (adapter != null) ((CursorRecyclerViewAdapter) adapter).swapCursor(null);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so the fragment is registered only between
        // resume and pause.
        DomoApplication.unregister(this);
    }

    /**
     * Called from outside with new search text. It needs the views from onCreateView, because it
     * updates mEmptyView before restarting the loader with the new query. Clearing the query
     * restores the mode's usual empty messages.
     */
    public final void onQueryTextChange(String query) {
        mSearchQuery = query;

        if (TextUtils.isEmpty(query)) {
            mEmptyView.setMessage(getEmptyHeaderMessage(), getEmptyFooterMessage());
        } else {
            mEmptyView.setMessage(R.string.no_results_found, R.string.check_spelling_or_try_another_search);
        }

        getLoaderManager().restartLoader(3, null, this);
    }

    @Override
    public final void onRefresh() {
        // User details are always reloaded. A non-empty group id reloads only that group's
        // members; otherwise following and team are both reloaded, whatever the mode.
        mUserService.loadUserDetails(null, null);
        String currentGroupId = getArguments().getString("groupId");
        if (!TextUtils.isEmpty(currentGroupId)) {
            mUserService.loadGroupMembers(currentGroupId, false);
        } else {
            mUserService.loadFollowing(false, null);
            mUserService.loadTeam(null, null, false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        DomoApplication.register(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate so the search survives recreation.
        outState.putString("currentSearchQuery", mSearchQuery);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Tracking fires only when the fragment is both visible and resumed; unknown types send
        // nothing.
        if (isVisibleToUser && isResumed()) {
            int type = getArguments().getInt("peopleType");
            switch (type) {
                case 0:
                    TrackingService.trackState("all_people");
                    break;
                case 1:
                    TrackingService.trackState("following");
                    break;
                case 2:
                    TrackingService.trackState("teams");
                    break;
                case 3:
                    TrackingService.trackState("single_group");
                    break;
            }
        }
    }

    /**
     * Builds the WHERE clause, its arguments and the ORDER BY for user-like tables, optionally
     * limited to the current user's team.
     */
    public static final class PersonSelectionBuilder extends SearchSelectionSelectionBuilder {

        /**
         * True only for team mode; adds the userId condition to the selection.
         */
        private final boolean mTeam;

        public PersonSelectionBuilder(boolean team, String searchString) {
            super(searchString);
            mTeam = team;
        }

        @Override
        public final String getOrderBy() {
            // The search text is placed straight into the SQL text, so single quotes are doubled.
            // For example O'Neil becomes O''Neil.
            String search = TextUtils.isEmpty(getSearchQuery()) ? "" : getSearchQuery().replaceAll("'", "''");
            StringBuilder orderBuilder = new StringBuilder();

            // Each of displayName, emailAddress and title gets a rank: 1 for an exact match, 2 for
            // a prefix match, 3 otherwise, checked in that order. For the search "Ann", "Ann"
            // ranks 1, "Annabel" ranks 2 and "Joann" ranks 3 on displayName.
            orderBuilder.append("(CASE WHEN displayName = '").append(search).append("' THEN 1 WHEN displayName LIKE '").append(search).append("%' THEN 2 ELSE 3 END), ")
                    .append("(CASE WHEN emailAddress = '").append(search).append("' THEN 1 WHEN emailAddress LIKE '").append(search).append("%' THEN 2 ELSE 3 END), ")
                    .append("(CASE WHEN title = '").append(search).append("' THEN 1 WHEN title LIKE '").append(search).append("%' THEN 2 ELSE 3 END), ");

            String searchOrderBy = orderBuilder.toString();

            // With no search text only the case-insensitive name sort is left; with text, the
            // ranks come first and the name breaks ties.
            return new StringBuilder()
                    .append(TextUtils.isEmpty(search) ? "" : searchOrderBy)
                    .append("displayName COLLATE NOCASE").toString();
        }

        /**
         * Fills the inherited mSelection and mSelectionArgs for one of four cases: team or not,
         * with or without search text. It returns this so it can be chained after the constructor.
         * Phrase only swaps in literal column names, so the team case with no search gives
         * "userId=? AND active=?" with args {userId, "1"}. The order of args must follow the order
         * of the ? marks.
         */
        public final PersonSelectionBuilder invoke() {
            if (mTeam) {
                // With no current user the id becomes the empty string, and the query runs with
                // that.
                String userId = DomoApplication.getCurrentUser() != null ? DomoApplication.getCurrentUser().id : "";
                if (TextUtils.isEmpty(getSearchQuery())) {
                    mSelection = Phrase.from("{userid}=? AND {active}=?")
                            .put("userid", "userId")
                            .put("active", "active")
                            .format()
                            .toString();

                    mSelectionArgs = new String[]{userId, "1"};
                } else {
                    mSelection = Phrase.from("{userid}=? AND {active}=? AND ({displayname} like ? OR {title} like ? OR {email} like ? OR {phone} like ? OR {deskphone} like ?)")
                            .put("userid", "userId")
                            .put("active", "active")
                            .put("displayname", "displayName")
                            .put("title", "title")
                            .put("email", "emailAddress")
                            .put("phone", "phoneNumber")
                            .put("deskphone", "deskPhoneNumber")
                            .format()
                            .toString();

                    // Wrapping in % makes a contains match: "bo" becomes "%bo%". The value is a
                    // bound argument, so it needs no quote escaping, unlike getOrderBy.
                    String query = String.valueOf("%" + getSearchQuery() + "%");
                    mSelectionArgs = new String[]{userId, "1", query, query, query, query, query};
                }
            } else {
                if (TextUtils.isEmpty(getSearchQuery())) {
                    mSelection = Phrase.from("{active}=?")
                            .put("active", "active")
                            .format()
                            .toString();

                    mSelectionArgs = new String[]{"1"};
                } else {
                    mSelection = Phrase.from("{active}=? AND ({displayname} like ? OR {title} like ? OR {email} like ? OR {phone} like ? OR {deskphone} like ?)")
                            .put("active", "active")
                            .put("displayname", "displayName")
                            .put("title", "title")
                            .put("email", "emailAddress")
                            .put("phone", "phoneNumber")
                            .put("deskphone", "deskPhoneNumber")
                            .format()
                            .toString();

                    // The same contains pattern fills all five search placeholders after the
                    // active flag.
                    String query = String.valueOf("%" + getSearchQuery() + "%");
                    mSelectionArgs = new String[]{"1", query, query, query, query, query};
                }
            }
            return this;
        }
    }

    /**
     * Binds each cursor row into a PeopleViewHolder through UserRecord, and gives the fast
     * scroller the first letter of the name at a position.
     */
    public class PeopleAdapter extends CursorRecyclerViewAdapter<PeopleViewHolder> implements BubbleTextGetter {
        /**
         * -1 means clicks use the holder's adapter position; TeamAdapter sets this to the cursor
         * position so headings are not counted.
         */
        protected int mTeamIndex;
        /**
         * Column index of displayName in the current cursor, refreshed on each swap.
         */
        private int mNameIndex;

        @Override
        public void onBindViewHolder(final PeopleViewHolder vh, Cursor cursor) {
            vh.bind(UserRecord.buildFromCursor(cursor, mPeopleCursorColumnLookupMap),
                    mTeamIndex, mProfileSelectionBuilder);
        }

        @Override
        public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.people_row, parent, false);
            return new PeopleViewHolder(v);
        }

        public PeopleAdapter(Cursor cursor) {
            super(cursor);
            mTeamIndex = -1;
            updateNameIndex(cursor);
            setHasStableIds(true);
        }

        /**
         * A null or closed cursor keeps the previous index. getColumnIndex gives -1 when the
         * column is absent.
         */
        private void updateNameIndex(Cursor cursor) {
            if (cursor != null && !cursor.isClosed()) {
                mNameIndex = cursor.getColumnIndex("displayName");
            }
        }

        @Override
        public String getTextToShowInBubble(int pos) {
            Cursor cursor = getCursor();
            if (cursor.getCount() > 0) {
                cursor.moveToPosition(Math.min(pos, cursor.getCount() - 1));
                String name = cursor.getString(mNameIndex);
                if (!TextUtils.isEmpty(name)) {
                    return name.toUpperCase().substring(0, 1);
                }
            }
            return "";
        }

        @Override
        public Cursor swapCursor(Cursor newCursor) {
            updateNameIndex(newCursor);
            return super.swapCursor(newCursor);
        }
    }

    /**
     * Used both for person rows and for team heading rows. The nullable fields cover layouts that
     * lack those views.
     */
    public final class PeopleViewHolder extends RecyclerView.ViewHolder {

        private User mUser;
        /**
         * Set by bind and read by the click handlers: false sends a request for the number, true
         * shows the number sheet.
         */
        private boolean mHasMobileNumber, mHasDeskNumber;
        @Nullable
        TextView mName;
        TextView mTitle;
        @Nullable
        AvatarImageView mImage;
        @Nullable
        TextView mEmail;
        @Nullable
        TextView mMobile;
        @Nullable
        TextView mPhone;
        @Nullable
        TextView mBuzz;

        public PeopleViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.people_card_name);
            mTitle = (TextView) view.findViewById(R.id.people_card_title);
            mImage = (AvatarImageView) view.findViewById(R.id.people_card_image);
            mMobile = (TextView) view.findViewById(R.id.people_card_mobile);
            mPhone = (TextView) view.findViewById(R.id.people_card_phone);
            mEmail = (TextView) view.findViewById(R.id.people_card_email);
            mBuzz = (TextView) view.findViewById(R.id.people_card_message);
            // Listeners are attached once per holder and read mUser, which bind replaces, so a
            // recycled holder acts on the user it currently shows.
            if (mBuzz != null) {
                mBuzz.setOnClickListener(this::buzzAddDiscussion);
            }
            if (mMobile != null) {
                mMobile.setOnClickListener(this::mobileClicked);
            }
            if (mPhone != null) {
                mPhone.setOnClickListener(this::phoneClicked);
            }
            if (mEmail != null) {
                mEmail.setOnClickListener(this::emailClicked);
            }

            // When buzz is off, the message button is hidden for every row this holder will show.
            if (!FeatureService.Companion.isBuzzEnabled() && mBuzz != null) {
                mBuzz.setVisibility(View.GONE);
            }
        }

        public final void bind(User user, int teamPosition, final ProfileSelectionBuilder profileSelectionBuilder) {
            mUser = user;

            if (mName != null) {
                mName.setText(user.displayName());
            }
            mTitle.setText(user.title());

            final ColorStateList tint = itemView.getContext().getColorStateList(R.color.text);
            mBuzz.setCompoundDrawableTintList(tint);

            if (mMobile != null) {
                // An empty number sets the flag false, so a tap asks for the number instead of
                // showing it.
                if (TextUtils.isEmpty(user.phoneNumber())) {
                    mHasMobileNumber = false;
                    if (FeatureService.Companion.isBuzzEnabled()) {
                        mMobile.setText(R.string.request_info);
                    }
                } else {
                    mMobile.setText(user.phoneNumber());
                    mHasMobileNumber = true;
                }
                mMobile.setCompoundDrawableTintList(tint);
            }
            if (mPhone != null) {
                if (TextUtils.isEmpty(user.deskPhoneNumber())) {
                    mHasDeskNumber = false;
                    if (FeatureService.Companion.isBuzzEnabled()) {
                        mPhone.setText(R.string.request_info);
                    }
                } else {
                    mPhone.setText(user.deskPhoneNumber());
                    mHasDeskNumber = true;
                }
                mPhone.setCompoundDrawableTintList(tint);
            }
            if (mEmail != null) {
                // A missing email dims the field and clears its text.
                if (TextUtils.isEmpty(user.emailAddress())) {
                    mEmail.setText("");
                    ColorStateList color = itemView.getContext().getColorStateList(R.color.text2);
                    mEmail.setTextColor(color);
                    mEmail.setCompoundDrawableTintList(color);
                } else {
                    // Restores the normal color, since a recycled holder may still have the dimmed
                    // color from a user with no email.
                    mEmail.setTextColor(tint);
                    mEmail.setCompoundDrawableTintList(tint);
                    mEmail.setText(user.emailAddress());
                }
            }

            // The profile pager's start index counts only person rows. In team mode teamPosition
            // is the cursor index: with a heading at view 0, the person at view 1 has index 0.
            int clickPosition = getAdapterPosition();

            if (teamPosition != -1) {
                clickPosition = teamPosition;
            }

            if (mImage != null) {
                mImage.setUser(user, profileSelectionBuilder, clickPosition);
            }

            // The values are captured as finals for the listener. The builder is shared by all
            // rows, so the click sets its starting index just before navigating.
            final String userId = user.id();
            final int click = clickPosition;
            itemView.setOnClickListener(v -> {
                profileSelectionBuilder.setStartingIndex(click);
                NavigationExtensions.navigate(itemView, R.id.profileAction, ProfileNavFragment.Companion.getBundle(userId, profileSelectionBuilder, false));
            });
        }

        /**
         * Records the start and opens the buzz channel screen, passing this row's user id as the
         * last bundle argument.
         */
        public final void buzzAddDiscussion(View view) {
            if (mUser == null) return;

            final String userId = mUser.id();

            ViewExtensions.activityOrNull(itemView);
            // Records the start of a message to the user before navigating.
            TrackingService.trackAction("message_user_started");

            NavigationExtensions.navigate(view, R.id.buzzChannelAction, BuzzChannelWithHeadersFragment.Companion.getBundle(
                    null,
                    false,
                    null,
                    null,
                    false,
                    5,
                    null,
                    null,
                    null,
                    null,
                    userId));
        }

        /**
         * Taps on an empty email do nothing.
         */
        public final void emailClicked(View view) {
            if (mUser == null) return;

            if (!TextUtils.isEmpty(mUser.emailAddress())) {
                ContactUtils.showEmailBottomSheet(itemView.getContext(), mUser);
            }
        }

        /**
         * With no mobile number, a buzz request for it is sent; otherwise the phone sheet opens in
         * mobile mode (true).
         */
        public final void mobileClicked(View view) {
            if (mUser == null) return;

            if (!mHasMobileNumber) {
                ContactFragment.requestPhoneNumberBuzz(mUser.id(), mUser.displayName(), ContactFragment.ContactRowType.MOBILE_PHONE, itemView);
            } else {
                ContactUtils.showPhoneBottomSheet(itemView.getContext(), true, mUser);
            }
        }

        /**
         * Same as mobileClicked, but for the desk number; false selects desk mode in the phone
         * sheet.
         */
        public final void phoneClicked(View view) {
            if (mUser == null) return;

            if (!mHasDeskNumber) {
                ContactFragment.requestPhoneNumberBuzz(mUser.id(), mUser.displayName(), ContactFragment.ContactRowType.DESK_PHONE, itemView);
            } else {
                ContactUtils.showPhoneBottomSheet(itemView.getContext(), false, mUser);
            }
        }
    }

    /**
     * Adds a heading row before the first row of each relationship group, and maps view positions
     * to cursor positions around those headings.
     */
    public final class TeamAdapter extends PeopleAdapter {

        private static final int VIEW_TYPE_HEADING = 0;
        private static final int VIEW_TYPE_PERSON = 1;
        /**
         * String ids of the headings, kept in parallel with sectionIndices.
         */
        private List<Integer> sectionNames;
        /**
         * View positions of the headings, in ascending order, already counting the headings placed
         * before them.
         */
        private List<Integer> sectionIndices;
        /**
         * relatedId of every cursor row, in cursor order.
         */
        private List<String> teamMemberIds;

        public TeamAdapter(Cursor cursor) {
            super(cursor);
            sectionNames = new ArrayList<>();
            sectionIndices = new ArrayList<>();
            teamMemberIds = new ArrayList<>();
            updateSections(cursor);
        }

        /**
         * Returns -1 for a heading position; otherwise subtracts one for each heading placed
         * before it. With headings at [0,3,6], view 0 gives -1, view 4 gives 2 and view 7 gives 4.
         */
        private int getCursorPosition(int viewPosition) {
            int cursorPosition = viewPosition;
            for (int i = 0; i < sectionIndices.size(); i++) {
                int sectionPosition = sectionIndices.get(i);
                if (viewPosition == sectionPosition) {
                    return -1;
                }
                if (viewPosition > sectionPosition) {
                    cursorPosition -= 1;
                }

            }
            return cursorPosition;
        }

        /**
         * Adds one heading at the first row of each relationship value. Its view position is the
         * cursor position plus the headings already added. With two reports-to rows, two peers and
         * one report, the cursor positions 0, 2 and 4 become headings at 0, 3 and 6. Rows with any
         * other relationship value get no heading but are still counted.
         */
        private void updateSections(Cursor cursor) {
            sectionNames.clear();
            sectionIndices.clear();
            // Cleared in place, so a list obtained earlier from getTeamMemberIds changes too.
            teamMemberIds.clear();

            if (cursor != null && cursor.moveToFirst()) {
                String userId;
                int relationship;
                boolean reportsToAdded = false;
                boolean peersAdded = false;
                boolean reportsAdded = false;

                // Walks the whole cursor and leaves it after the last row.
                while (!cursor.isAfterLast()) {
                    // 0 = reports to, 1 = peers, 2 = reports
                    relationship = cursor.getInt(cursor.getColumnIndex("relationship"));
                    if (relationship == 0) {
                        if (!reportsToAdded) {
                            sectionNames.add(R.string.team_reports_to);
                            sectionIndices.add(cursor.getPosition());
                            reportsToAdded = true;
                        }
                    } else if (relationship == 1) {
                        if (!peersAdded) {
                            sectionNames.add(R.string.team_peers);
                            sectionIndices.add(cursor.getPosition() + sectionIndices.size());
                            peersAdded = true;
                        }
                    } else if (relationship == 2) {
                        if (!reportsAdded) {
                            sectionNames.add(R.string.team_reports);
                            sectionIndices.add(cursor.getPosition() + sectionIndices.size());
                            reportsAdded = true;
                        }
                    }

                    // Collected for every row, whatever its relationship.
                    userId = cursor.getString(cursor.getColumnIndex("relatedId"));
                    teamMemberIds.add(userId);

                    cursor.moveToNext();
                }
            }
        }

        @Override
        public Cursor getItem(int position) {
            int cursorPosition = getCursorPosition(position);
            if (cursorPosition == -1) return null;
            mTeamIndex = cursorPosition;
            return super.getItem(cursorPosition);
        }

        @Override
        public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Headings reuse PeopleViewHolder with the heading layout; the holder's null checks
            // skip any views that layout lacks.
            if (viewType == VIEW_TYPE_HEADING) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_heading_row, parent, false);
                return new PeopleViewHolder(v);
            } else {
                return super.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void onBindViewHolder(PeopleViewHolder vh, int position) {
            // Nothing is bound when the base adapter reports its cursor as not valid.
            if (!isDataValid()) return;
            int cursorPosition = getCursorPosition(position);
            // Writes the matching heading text into mTitle, found by looking up the view position
            // in sectionIndices.
            if (cursorPosition == -1) {
                for (int i = 0; i < sectionIndices.size(); i++) {
                    int sectionPosition = sectionIndices.get(i);
                    if (position == sectionPosition) {
                        vh.mTitle.setText(sectionNames.get(i));
                    }
                }
            } else {
                // Set before binding so bind receives the cursor index as the click position; the
                // base gets the cursor position, not the view position.
                mTeamIndex = cursorPosition;
                super.onBindViewHolder(vh, cursorPosition);
            }
        }

        @Override
        public int getItemViewType(int position) {
            int cursorPosition = getCursorPosition(position);
            return cursorPosition == -1 ? VIEW_TYPE_HEADING : VIEW_TYPE_PERSON;
        }

        @Override
        public int getItemCount() {
            // Cursor rows plus headings: five rows in three groups give eight items, not counting
            // the footer added by the wrapping adapter.
            return super.getItemCount() + sectionIndices.size();
        }

        @Override
        public Cursor swapCursor(Cursor cursor) {
            // Sections are recomputed before the base swap, so the item count and position mapping
            // match the new cursor by the time the base notifies of the change.
            updateSections(cursor);
            return super.swapCursor(cursor);
        }

        public final List<String> getTeamMemberIds() {
            return teamMemberIds;
        }
    }
}
