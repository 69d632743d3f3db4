/*
 * Shows a cursor of people as a row of avatars, capped at a maximum count, after which the slot at
 * that index becomes a "+N" pill for the rest. getItemCount and getItemViewType decide how many
 * slots exist and which one is the pill, onCreateViewHolder builds a PersonImage or a PersonPill,
 * and onBindViewHolder moves the cursor and fills the holder. After setInvite, an invite slot can
 * follow the people. In filter mode, avatar taps edit a shared set of selected ids, dim unselected
 * avatars and post a filter event; otherwise taps open a group or profile screen.
 */
package com.selsavan.taka.adapters;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter;
import com.selsavan.domoutils.extensions.ViewExtensions;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.activities.BaseActivity;
import com.selsavan.taka.data.sqlitehelpers.ProfileSelectionBuilder;
import com.selsavan.taka.events.PersonFilterEvent;
import com.selsavan.taka.extensions.NavigationExtensions;
import com.selsavan.taka.fragments.GroupFragment;
import com.selsavan.taka.fragments.GroupMembersFragment;
import com.selsavan.taka.fragments.ProfileNavFragment;
import com.selsavan.taka.model.Person;
import com.selsavan.taka.model.contracts.Group;
import com.selsavan.taka.model.contracts.GroupRecord;
import com.selsavan.taka.services.FeatureService;
import com.selsavan.taka.util.ModelUtils;
import com.selsavan.taka.viewholders.PeopleImageViewHolder;
import com.selsavan.taka.views.AvatarImageView;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * Display people as {@link AvatarImageView}s.  The adapter does not display any sort
 * of labels, so if you need names associated with the images they can be added individually.
 * The Adapter will automatically add a "more" pill to the data set when the data set exceeds a
 * certain size.
 */
public final class PeopleImagesAdapter extends CursorRecyclerViewAdapter<PeopleImageViewHolder> {
    public static final int DEFAULT_MAX_PEOPLE_TO_SHOW = 6;
    /**
     * Sentinel id bound to the invite slot; setId and avatarClicked compare against it to switch
     * to invite behaviour.
     */
    public static final String INVITE_ID = "INVITE";
    /**
     * View types from getItemViewType; only the slot at index mMaxPeopleToShow can ever be a pill.
     */
    public static final int PERSON_TYPE = 0;
    public static final int PILL_TYPE = 1;

    private final CursorPersonIdAdapter mPersonIdAdapter;
    /**
     * May be null; when set, its starting index is moved to the tapped row before a profile opens.
     */
    private final ProfileSelectionBuilder mProfileSelectionBuilder;
    /**
     * Set only by the pill-callback constructors; the filter-mode constructors leave it null, so a
     * pill tap then does nothing.
     */
    private @Nullable Runnable mOnPillClicked = null;
    private int mMaxPeopleToShow = DEFAULT_MAX_PEOPLE_TO_SHOW;
    private boolean mAllowClickToProfile;
    private boolean mFilterMode = false;
    /**
     * Ids picked in filter mode. An empty set means no filter, and every avatar stays fully
     * opaque.
     */
    private HashSet<String> mSelectedIds = new HashSet<>();
    /**
     * Stays false until setInvite is called.
     */
    private boolean mInvite;
    private String mInviteOpenAction;
    private String mInviteSubmitAction;
    /**
     * Total number of people, which may exceed the cursor rows; the pill text uses whichever of
     * this and the cursor count is larger.
     */
    private int mTotalCount = 0;
    /**
     * 0 keeps the inflated layout size.
     */
    private int mAvatarHeight = 0;

    /**
     * Add a "+X" pill when the dataset is bigger then {@link #mMaxPeopleToShow} items.
     */
    @SuppressWarnings( "unused" )
    public PeopleImagesAdapter(
            @NonNull Cursor cursor,
            @NonNull CursorPersonIdAdapter cursorPersonIdAdapter,
            @Nullable Runnable onPillClicked,
            @Nullable ProfileSelectionBuilder profileSelectionBuilder,
            final boolean clickToProfile ) {

        this( cursor, cursorPersonIdAdapter, onPillClicked, profileSelectionBuilder, DEFAULT_MAX_PEOPLE_TO_SHOW, clickToProfile );
    }

    /**
     * @param maxPeopleToShow How many people to show before adding the pill.
     */
    @SuppressWarnings( "unused" )
    public PeopleImagesAdapter(
            @NonNull Cursor cursor,
            @NonNull CursorPersonIdAdapter cursorPersonIdAdapter,
            @Nullable Runnable onPillClicked,
            @Nullable ProfileSelectionBuilder profileSelectionBuilder,
            @IntRange( from = 0 ) final int maxPeopleToShow,
            final boolean clickToProfile ) {

        super( cursor );
        mOnPillClicked = onPillClicked;
        mPersonIdAdapter = cursorPersonIdAdapter;
        mProfileSelectionBuilder = profileSelectionBuilder;
        mMaxPeopleToShow = maxPeopleToShow;
        mAllowClickToProfile = clickToProfile;

        setHasStableIds( true );
    }

    public PeopleImagesAdapter(
            @NonNull Cursor cursor,
            @NonNull CursorPersonIdAdapter cursorPersonIdAdapter,
            boolean filterMode,
            @Nullable ProfileSelectionBuilder profileSelectionBuilder,
            final boolean clickToProfile ) {
        // Filter-mode construction shows up to 100 people before the pill and sets no pill
        // callback.
        this( cursor, cursorPersonIdAdapter, filterMode, profileSelectionBuilder, 100, clickToProfile );
    }

    public PeopleImagesAdapter(
            @NonNull Cursor cursor,
            @NonNull CursorPersonIdAdapter cursorPersonIdAdapter,
            boolean filterMode,
            @Nullable ProfileSelectionBuilder profileSelectionBuilder,
            final int maxPeople,
            final boolean clickToProfile ) {
        super( cursor );
        mPersonIdAdapter = cursorPersonIdAdapter;
        mFilterMode = filterMode;
        mMaxPeopleToShow = maxPeople;
        mProfileSelectionBuilder = profileSelectionBuilder;
        mAllowClickToProfile = clickToProfile;
        setHasStableIds( true );
    }

    /**
     * Retrieve a {@link Person} tied to a {@link Cursor}.
     */
    public interface CursorPersonIdAdapter {
        @NonNull
        Person getPerson( @NonNull Cursor cursor );
    }

    @Override
    public PeopleImageViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        // Any view type other than PERSON_TYPE yields a pill holder.
        if ( viewType == PERSON_TYPE ) {
            View v = LayoutInflater.from( parent.getContext() )
                                   .inflate( R.layout.people_image_row, parent, false );
            // Avatar rows get a square mAvatarHeight by mAvatarHeight size, and the inflated
            // params are replaced with LinearLayout ones.
            if ( mAvatarHeight != 0 ) {
                v.setLayoutParams( new LinearLayout.LayoutParams( mAvatarHeight, mAvatarHeight ) );
            }
            return new PersonImage( v, mAllowClickToProfile );
        } else {
            View v = LayoutInflater.from( parent.getContext() )
                                   .inflate( R.layout.people_pill_row, parent, false );
            if ( mAvatarHeight != 0 ) {
                // The pill keeps its inflated params and only its height changes; because inflate
                // was given the parent, these params exist here.
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = mAvatarHeight;
                v.setLayoutParams( layoutParams );
            }
            return new PersonPill( v, mOnPillClicked );
        }
    }

    @Override
    public void onBindViewHolder( PeopleImageViewHolder holder, int position ) {
        // Uses the raw cursor count, not getItemCount, which includes the pill or invite slot.
        int count = super.getItemCount();

        // The slot just past the last row is the invite entry. For example, max 6 and 4 rows:
        // position 4 binds INVITE_ID. With more rows than max, position never reaches count, so
        // this branch is skipped.
        if ( mInvite && count <= mMaxPeopleToShow && position == count ) {
            holder.setId( INVITE_ID, false );
        } else if ( isDataValid() && getCursor().moveToPosition( position ) ) {
            onBindViewHolder( holder, getCursor() );
        }
    }

    @Override
    public void onBindViewHolder( PeopleImageViewHolder viewHolder, @SuppressWarnings( "NullableProblems" ) Cursor cursor ) {
        try {
            if ( viewHolder instanceof PersonPill ) {
                ( (PersonPill) viewHolder ).setCount( ( mTotalCount > cursor.getCount()
                                                        ? mTotalCount : cursor.getCount() ) - mMaxPeopleToShow );
            } else {
                CursorPersonIdAdapter adapter = mPersonIdAdapter;
                if ( adapter != null ) {
                    Person person = adapter.getPerson( cursor );
                    @SuppressWarnings( "ConstantConditions" )
                    final String currentId = person.getId();
                    viewHolder.setId( currentId, person.isGroup() );
                    // Dimming is posted to a later main-thread pass, so it reads mSelectedIds as
                    // it is then. With a non-empty selection, avatars outside it fade to half
                    // opacity; otherwise they return to full.
                    new Handler( Looper.getMainLooper() ).post( new Runnable() {
                        @Override
                        public void run() {
                            if ( mSelectedIds.size() > 0 && !mSelectedIds.contains( currentId ) ) {
                                viewHolder.itemView.animate().alpha( 0.5f ).start();
                            } else {
                                viewHolder.itemView.animate().alpha( 1f ).start();
                            }
                        }
                    } );
                }
            }
        } catch ( Throwable throwable ) {
            // Any failure while binding is logged rather than thrown, leaving the row as it was.
            Timber.wtf( throwable, "Failed to show people during animation" );
        }
    }

    public void clearFilter() {
        // Does not notify; alphas only reset when rows are rebound.
        mSelectedIds.clear();
    }

    @Override
    public int getItemCount() {
        // Max plus one (avatars and pill) once the cursor count exceeds max. Otherwise the cursor
        // rows, plus an invite slot when invites are set, the feature is on and there is at least
        // one person. Max 6, cursor 4, invite gives 5. An empty cursor shows nothing.
        int superCount = super.getItemCount();
        if ( superCount > mMaxPeopleToShow ) {
            return mMaxPeopleToShow + 1;
        } else {
            if ( mInvite && FeatureService.Companion.isInviteEnabled() && superCount > 0 ) {
                return superCount + 1;
            } else {
                return superCount;
            }
        }
    }

    @Override
    public int getItemViewType( int position ) {
        int count = super.getItemCount();
        // The pill is placed only when rows exceed max. For example, max 6 and 9 rows make
        // position 6 the pill. The invite slot reports PERSON_TYPE and is told apart by its id.
        return count > mMaxPeopleToShow && position == mMaxPeopleToShow ? PILL_TYPE : PERSON_TYPE;
    }

    public Set<String> getSelectedIds() {
        // Returns the live set, so changes by callers affect the filter directly.
        return mSelectedIds;
    }

    /**
     * The "+X" {@link PersonPill} in the recycler view.  Clicking it runs the pill callback,
     * see {@link #pillClicked()}.
     */
    public static final class PersonPill extends PeopleImageViewHolder {
        TextView mExtraCount;
        private final Runnable mOnPillClicked;

        public PersonPill( View v, Runnable onPillClicked ) {
            super( v, 0 );
            mOnPillClicked = onPillClicked;
            mExtraCount = (TextView) v.findViewById( R.id.about_fragment_person_pill );
            // Type 4 on the dispatcher calls pillClicked.
            mExtraCount.setOnClickListener( new DispatchingClickListener( this, 4 ) );
        }

        private void onPillClick( View v ) {
            pillClicked();
        }

        public void setCount( int num ) {
            mExtraCount.setText( "+" + String.valueOf( num ) );
        }

        public void pillClicked() {
            // With no callback, the tap is ignored.
            if ( mOnPillClicked != null ) {
                mOnPillClicked.run();
            }
        }

        @Override
        public void setId( String id, boolean isGroup ) {
            //no-op, pill has no id
        }
    }

    /**
     * Displays the avatar of a person, a group or the invite entry.
     *
     * @see GroupMembersFragment
     * @see GroupFragment
     * @see ProfileNavFragment
     */
    public final class PersonImage extends PeopleImageViewHolder {

        AvatarImageView mPersonAvatar;
        private String mId;
        private @Nullable Group mGroup;
        /**
         * mGroup is filled only when enterprise groups are off; setId clears it on every rebind.
         */
        private boolean mIsGroup = false;

        public PersonImage( View v, boolean allowClickToProfile ) {
            super( v, 0 );
            mPersonAvatar = (AvatarImageView) v.findViewById( R.id.about_fragment_person_avatar );
            mPersonAvatar.setGoToProfileOnClick( allowClickToProfile );
            // The listener is attached only when profile clicks are allowed, so filter mode also
            // needs clickToProfile true to react to taps.
            if ( allowClickToProfile ) {
                mPersonAvatar.setOnClickListener( new DispatchingClickListener( this, 3 ) );
            }
        }

        public static void handleAvatarClick( PersonImage image, View view ) {
            // Static bridge that lets the click dispatcher reach the private handler.
            image.avatarClicked( view );
        }

        private void avatarClicked( View view ) {
            BaseActivity activity = (BaseActivity) ViewExtensions.activityOrNull( view );

            // Taps that arrive while the activity is finishing or destroyed are dropped.
            if ( activity.isFinishing() || activity.isDestroyed() ) return;

            if ( INVITE_ID.equals( mId ) ) {
                // The invite slot opens the invite flow with the stored actions instead of
                // navigating.
                activity.invite( mInviteOpenAction, mInviteSubmitAction );
                return;
            }

            if ( TextUtils.isEmpty( mId ) ) {
                return;
            }

            if ( mFilterMode ) {

                // Tapping a selected id removes it. Tapping an unselected one adds it, unless that
                // would select every row, in which case the selection clears instead, so "all
                // selected" is stored as empty. For example, with 5 rows and 4 selected, tapping
                // the fifth clears the set.
                if ( mSelectedIds.contains( mId ) ) {
                    mSelectedIds.remove( mId );
                } else {
                    if ( mSelectedIds.size() == PeopleImagesAdapter.super.getItemCount() - 1 ) {
                        mSelectedIds.clear();
                    } else {
                        mSelectedIds.add( mId );
                    }
                }

                // Rebinding every row reruns the alpha pass; the event carries the live set.
                notifyDataSetChanged();
                DomoApplication.post( new PersonFilterEvent( mSelectedIds ) );
            } else if ( mIsGroup ) {
                // A group id opens the full group screen when enterprise groups are on, and the
                // members screen otherwise.
                if ( FeatureService.isEnterpriseGroupsEnabled() ) {
                    NavigationExtensions.navigate( view, R.id.groupAction, GroupFragment.Companion.getBundle( mId ) );
                } else {
                    NavigationExtensions.navigate( view, R.id.groupMembersAction, GroupMembersFragment.Companion.getBundle( mId ) );
                }
            } else if ( mGroup != null ) {
                String id = mGroup.id();
                if ( id != null ) {
                    NavigationExtensions.navigate( itemView, R.id.groupMembersAction, GroupMembersFragment.Companion.getBundle( id ) );
                }
            } else {
                // A person id opens their profile, with the selection builder, if present, pointed
                // at this row's position first.
                if ( mProfileSelectionBuilder != null ) {
                    mProfileSelectionBuilder.setStartingIndex( getAdapterPosition() );
                }
                NavigationExtensions.navigate( view, R.id.profileAction, ProfileNavFragment.Companion.getBundle( mId, mProfileSelectionBuilder ) );
            }
        }

        @Override
        public void setId( String id, boolean isGroup ) {
            mId = id;
            mIsGroup = isGroup;
            mGroup = null;
            if ( INVITE_ID.equals( mId ) ) {
                mPersonAvatar.setInvite( mInviteOpenAction, mInviteSubmitAction );
            } else {
                mPersonAvatar.setInvite( false );
                if ( isGroup ) {
                    if ( FeatureService.isEnterpriseGroupsEnabled() ) {
                        mPersonAvatar.setGroup( mId );
                    } else {
                        mGroup = ModelUtils.getGroup( mId );
                        mPersonAvatar.setGroup( (GroupRecord.Adapter) mGroup );
                    }
                } else {
                    mPersonAvatar.setUser( mId );
                }
            }
        }
    }

    public void setAvatarSize( int avatarHeight ) {
        // Applies only to holders created afterward, since sizes are set in onCreateViewHolder.
        mAvatarHeight = avatarHeight;
    }

    public void setInvite( String inviteOpenAction, String inviteSubmitAction ) {
        // getItemCount still needs the invite feature on and at least one person before the invite
        // slot appears; no refresh is triggered here.
        mInvite = true;
        mInviteOpenAction = inviteOpenAction;
        mInviteSubmitAction = inviteSubmitAction;
    }

    public void setTotalCount( int totalCount ) {
        // Only changes the pill text, on the next bind.
        mTotalCount = totalCount;
    }
}
