/*
 * Binds a row that shows a count and a horizontal strip of person images for one of several cursor
 * types, and opens a fuller list when tapped. The constructor fixes the cursor type, picks the
 * description string from it, and wires the layout manager and click listeners. setCursor then
 * builds the matching stat record (or, for type 53, walks every row), settles mTotalCount, and
 * creates or refreshes the PeopleImagesAdapter. openFullList, getProfileSelectionBuilder and the
 * access-icon handler all read the fields that setCursor stores, so they depend on a non-empty
 * cursor having been bound first.
 */
package com.selsavan.taka.viewholders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.icu.text.MessageFormat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.domoutils.extensions.ContextExtensions;
import com.selsavan.domoutils.extensions.ViewExtensions;
import com.selsavan.taka.R;
import com.selsavan.taka.activities.BaseActivity;
import com.selsavan.taka.activities.PeopleSearchActivity;
import com.selsavan.taka.activities.ShareCardActivity;
import com.selsavan.taka.adapters.PeopleImagesAdapter;
import com.selsavan.taka.cursors.TypedCursor;
import com.selsavan.taka.data.sqlitehelpers.ProfileSelectionBuilder;
import com.selsavan.taka.databinding.AboutFragmentPeopleListBinding;
import com.selsavan.taka.extensions.NavigationExtensions;
import com.selsavan.taka.fragments.AlertSubscriptionType;
import com.selsavan.taka.fragments.DataSourceDetailsFragmentDirections;
import com.selsavan.taka.fragments.ShareSearchFragment;
import com.selsavan.taka.layoutmanagers.DynamiclySizedLinearLayoutManager;
import com.selsavan.taka.model.Person;
import com.selsavan.taka.model.contracts.AlertSubscription;
import com.selsavan.taka.model.contracts.AlertSubscriptionRecord;
import com.selsavan.taka.model.contracts.Card;
import com.selsavan.taka.model.contracts.CardStat;
import com.selsavan.taka.model.contracts.CardStatRecord;
import com.selsavan.taka.model.contracts.DataAppSubscription;
import com.selsavan.taka.model.contracts.DataAppSubscriptionRecord;
import com.selsavan.taka.model.contracts.DataSourceStat;
import com.selsavan.taka.model.contracts.DataSourceStatRecord;
import com.selsavan.taka.model.contracts.PageStat;
import com.selsavan.taka.model.contracts.PageStatRecord;
import com.selsavan.taka.util.ModelUtils;
import com.selsavan.taka.util.ViewUtils;
import com.selsavan.taka.views.PeopleImagesSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public final class AboutFragmentPeopleListViewHolder extends AboutViewHolderBase {
    /**
     * Prefixes the exception message thrown by getDescriptionId for an unrecognized cursor type.
     */
    private static final String TAG = AboutFragmentPeopleListViewHolder.class.getSimpleName();
    TextView mTotalViews;
    TextView mViewDescription;
    RecyclerView mPeopleImages;
    LinearLayout mContainer;
    View mBottomDivider;
    LinearLayout mPeopleAccessIcon;

    /**
     * Count shown in mTotalViews and passed to the adapter; it is assigned only inside
     * setTotalCount, which also rewrites the description.
     */
    private int mTotalCount;
    /**
     * Built by setCursor for every view type other than 28, 53, 67 and 75, and reset to null when
     * an empty cursor arrives; its cardId gates the profile selection, the card branch of
     * openFullList and the share icon.
     */
    private CardStat mCardStat;
    /**
     * Built by setCursor for type 28; openFullList uses its pageId to open the search by page.
     */
    private PageStat mPageStat;
    /**
     * Built by setCursor for type 67; its dataSourceId is the argument of the navigation action in
     * openFullList.
     */
    private DataSourceStat mDsStat;
    /**
     * Built by setCursor for type 75; its dataAppId keys both the full-list intent and the type 75
     * profile selection.
     */
    private DataAppSubscription mDataAppStat;
    /**
     * Chosen once from the cursor type and formatted with a named count argument in the
     * constructor and in setTotalCount.
     */
    private @StringRes
    int mDescriptionId;
    private int mCursorType;
    /**
     * Type 53 only: subscriber IDs sorted by subscription type while setCursor walks the rows,
     * plus the alert ID of the last row walked; openFullList passes all three to the subscribers
     * destination.
     */
    private List<String> mAlertPeopleSubscriptions;
    private List<String> mAlertGroupSubscriptions;
    private String mAlertId;

    /**
     * Pairs a singular and a plural string resource ID.
     */
    public final class TitlePair {
        public TitlePair(@StringRes int singular, @StringRes int plural) {
            this.singular = singular;
            this.plural = plural;
        }

        @StringRes
        int singular;
        @StringRes
        int plural;
    }

    /**
     * Caches the binding's views and derives mDescriptionId, which throws IllegalStateException
     * for an unrecognized cursorType, so a bad type fails here rather than at bind time. The
     * description starts formatted with count 2 until setTotalCount replaces it.
     */
    public AboutFragmentPeopleListViewHolder(AboutFragmentPeopleListBinding viewBinding, int cursorType, boolean showAccessIcon) {
        super(viewBinding.getRoot());
        AppCompatActivity activity = ViewExtensions.activityOrNull(viewBinding.getRoot());
        mTotalViews = viewBinding.aboutFragmentTotalViews;
        mViewDescription = viewBinding.aboutFragmentViewsDescription;
        mPeopleImages = viewBinding.aboutFragmentPeopleImages;
        mContainer = viewBinding.aboutFragmentPeopleContainer;
        mBottomDivider = viewBinding.aboutFragmentPeopleBottomDivider;
        mPeopleAccessIcon = viewBinding.peopleAccessIcon;
        mDescriptionId = getDescriptionId(cursorType);
        mCursorType = cursorType;
        HashMap<String, Object> params = new HashMap<>();
        params.put("count", 2);
        // The resource is passed to the ICU MessageFormat with a map, so the pattern reads the
        // value by the name count.
        mViewDescription.setText(MessageFormat.format(
                this.itemView.getResources().getString(mDescriptionId), params));
        // Horizontal and not reversed; the activity may be null when the root view has no hosting
        // activity.
        DynamiclySizedLinearLayoutManager layoutManager =
                new DynamiclySizedLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        mPeopleImages.setLayoutManager(layoutManager);
        mPeopleImages.addItemDecoration(new PeopleImagesSpacesItemDecoration());

        // Only ever made visible here; otherwise the icon keeps the visibility set by the layout.
        if (showAccessIcon) {
            mPeopleAccessIcon.setVisibility(View.VISIBLE);
        }

        // Created once and only appended to by setCursor for type 53.
        mAlertPeopleSubscriptions = new ArrayList<>();
        mAlertGroupSubscriptions = new ArrayList<>();

        // The container tap opens the full list; the icon tap opens the share screen for the bound
        // card.
        viewBinding.aboutFragmentPeopleContainer.setOnClickListener(this::onViewClicked);
        viewBinding.peopleAccessIcon.setOnClickListener(this::onPeopleAccessIconClicked);
    }

    /**
     * Same as the three-argument constructor, then uses GONE so the hidden divider takes no space.
     */
    public AboutFragmentPeopleListViewHolder(AboutFragmentPeopleListBinding viewBinding, int cursorType, boolean showAccessIcon, boolean hideBottomDivider) {
        this(viewBinding, cursorType, showAccessIcon);
        if (hideBottomDivider) {
            mBottomDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point that opens the full list for the given holder.
     */
    public static void openFullListFor(AboutFragmentPeopleListViewHolder holder) {
        holder.openFullList();
    }

    /**
     * Compares the subscription type string to the GROUP type name.
     */
    private boolean alertSubscriptionIsGroup(@NonNull AlertSubscription alertSubscription) {
        return alertSubscription.subscriptionType().equals(AlertSubscriptionType.GROUP.getName());
    }

    /**
     * USER, WEEKLY and DAILY subscriptions all count as people; a type that is neither person nor
     * group is skipped by setCursor, though its alert ID is still recorded.
     */
    private boolean alertSubscriptionIsPerson(@NonNull AlertSubscription alertSubscription) {
        String type = alertSubscription.subscriptionType();
        return type.equals(AlertSubscriptionType.USER.getName()) ||
                type.equals(AlertSubscriptionType.WEEKLY.getName()) ||
                type.equals(AlertSubscriptionType.DAILY.getName());
    }

    /**
     * Static accessor for the cursor type fixed at construction.
     */
    public static int getCursorType(AboutFragmentPeopleListViewHolder aboutfragmentpeoplelistviewholder) {
        return aboutfragmentpeoplelistviewholder.mCursorType;
    }

    /**
     * Used as the adapter's action callback, so taps inside the image strip open the same full
     * list as a container tap.
     */
    public static void openFullListOnAction(AboutFragmentPeopleListViewHolder holder) {
        holder.openFullList();
    }

    /**
     * Wraps cursor in a PeopleImagesAdapter whose row-to-Person mapper is chosen by mCursorType:
     * 28 reads PageStat.userId, 53 reads subscriberId and flags groups, 67 reads
     * DataSourceStat.entityId, and every other type reads CardStat.userId. The last constructor
     * argument is false only for type 67.
     */
    private PeopleImagesAdapter getAdapter(Cursor cursor) {
        return new PeopleImagesAdapter(cursor,
                cursor1 -> {
                    if (mCursorType == 28) {
                        PageStat pageStat = PageStatRecord.wrapCursor(cursor1);
                        return new Person(pageStat.userId());
                    } else if (mCursorType == 53) {
                        AlertSubscription alertSubscription = AlertSubscriptionRecord.wrapCursor(cursor1);
                        // A null subscription type falls through to a plain Person instead of
                        // calling equals on null.
                        if (alertSubscription.subscriptionType() != null) {
                            boolean isGroup = alertSubscription.subscriptionType().equals(AlertSubscriptionType.GROUP.getName());
                            return new Person(alertSubscription.subscriberId(), isGroup);
                        }
                        return new Person(alertSubscription.subscriberId());
                    } else if (mCursorType == 67) {
                        DataSourceStat dataSourceStat = DataSourceStatRecord.wrapCursor(cursor1);
                        return new Person(dataSourceStat.entityId());
                    } else {
                        CardStat cardStat = CardStatRecord.wrapCursor(cursor1);
                        return new Person(cardStat.userId());
                    }
                },
                () -> openFullListOnAction(AboutFragmentPeopleListViewHolder.this),
                getProfileSelectionBuilder(),
                mCursorType != 67);
    }

    /**
     * Types 8, 28, 67 and 75 share one description; 7, 9 and 53 each have their own, and any other
     * value throws.
     */
    private @StringRes int getDescriptionId(int cursorType) {
        if (cursorType == 7)
            return R.string.about_people_list_view;
        else if (cursorType == 8 || cursorType == 28 || cursorType == 67 || cursorType == 75)
            return R.string.about_people_list_access;
        else if (cursorType == 9)
            return R.string.about_people_list_favorite;
        else if (cursorType == 53)
            return R.string.about_people_list_alert_subscription;
        throw new IllegalStateException(TAG + " unknown type found?");
    }

    /**
     * Returns the query the adapter uses to look up profiles, built from a content URI, the
     * projection userId as id, a selection and its arguments, or null when mCardStat is null or
     * has an empty cardId, or when the type matches no branch. Types 7, 8 and 9 filter CardStat
     * rows by cardId with viewed, access or favorite equal to 1; 28 filters PageStat rows by
     * pageId; 75 filters DataAppSubscription rows by dataAppId.
     */
    private ProfileSelectionBuilder getProfileSelectionBuilder() {
        if ((mCardStat != null && !TextUtils.isEmpty(mCardStat.cardId()))) {
            if (mCursorType == 7) {
                return new ProfileSelectionBuilder(CardStat.CONTENT_URI, new String[]{"userId as id"}, "cardId=? and viewed=?", new String[]{mCardStat.cardId(), "1"}, null, 0);
            } else if (mCursorType == 8) {
                return new ProfileSelectionBuilder(CardStat.CONTENT_URI, new String[]{"userId as id"}, "cardId=? and access=?", new String[]{mCardStat.cardId(), "1"}, null, 0);
            } else if (mCursorType == 9) {
                return new ProfileSelectionBuilder(CardStat.CONTENT_URI, new String[]{"userId as id"}, "cardId=? and favorite=?", new String[]{mCardStat.cardId(), "1"}, null, 0);
            } else if (mCursorType == 28) {
                return new ProfileSelectionBuilder(PageStat.CONTENT_URI, new String[]{"userId as id"}, "pageId=? and access=?", new String[]{mPageStat.pageId(), "1"}, null, 0);
            } else if (mCursorType == 75) {
                return new ProfileSelectionBuilder(
                        DataAppSubscription.CONTENT_URI,
                        new String[]{"userId as id"},
                        "dataAppId=?",
                        new String[]{mDataAppStat.dataAppId()}, null, 0);
            }
        }

        return null;
    }

    private void onViewClicked(View view) {
        openFullList();
    }

    /**
     * Does nothing unless the hosting activity is alive. The first matching case wins: a card ID
     * opens PeopleSearchActivity by card, a page ID opens it by page with the total count, view
     * type 67 navigates to the data source access action, view type 53 navigates to the
     * subscribers destination, and a data-app ID opens the search by data app. Only the activity
     * branches set intent; the navigation branches move the current NavController and leave it
     * null.
     */
    private void openFullList() {
        Activity activity = ViewExtensions.activityOrNull(this.itemView);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Intent intent = null;
            if ((mCardStat != null && !TextUtils.isEmpty(mCardStat.cardId()))) {
                // Uses the current description text as the screen title, so the title carries the
                // count last passed to setTotalCount.
                intent = PeopleSearchActivity.Companion.newIntent(activity, mViewDescription.getText().toString(), mCursorType, mCardStat.cardId(), null, null, null, false, null, null, null, null, null, false, null);
            } else if (mPageStat != null && !TextUtils.isEmpty(mPageStat.pageId())) {
                intent = PeopleSearchActivity.Companion.newIntent(activity, mViewDescription.getText().toString(), mCursorType, null, mPageStat.pageId(), null, null, false, null, null, null, null, (Integer) mTotalCount, false, null);
            } else if (getItemViewType() == 67) {
                if (mDsStat != null) {
                    // findNavController throws IllegalStateException if itemView is not inside a
                    // navigation host.
                    NavController navController = Navigation.findNavController(this.itemView);
                    NavDirections action = DataSourceDetailsFragmentDirections.datasourceAccessAction(mDsStat.dataSourceId());
                    navController.navigate(action);
                } else {
                    Timber.wtf("Should not have gotten to openFullList without a DataSourceStat");
                }
            } else if (getItemViewType() == 53) {
                // Without an alert ID nothing happens. The title is reformatted from the people
                // and groups collected, e.g. 3 people and 2 groups give count 5, which need not
                // equal mTotalCount because rows of other types are not collected.
                if (StringUtils.isNotEmpty(mAlertId)) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("count", mAlertPeopleSubscriptions.size() + mAlertGroupSubscriptions.size());
                    NavigationExtensions.navigate(this.itemView, R.id.subscribers, ShareSearchFragment.Companion.newBundle(mAlertPeopleSubscriptions.toArray(new String[0]), mAlertGroupSubscriptions.toArray(new String[0]), null, true, false, true, false, mAlertId, false, null, MessageFormat.format(this.itemView.getResources().getString(R.string.about_people_list_alert_subscription), params)));
                }
            } else if (mDataAppStat != null && !TextUtils.isEmpty(mDataAppStat.dataAppId())) {
                intent = PeopleSearchActivity.Companion.newIntent(activity, mViewDescription.getText().toString(), mCursorType, null, null, null, null, false, null, null, null, null, (Integer) mTotalCount, false, mDataAppStat.dataAppId());
            }

            // The default enter transition is applied right after the activity starts.
            if (intent != null) {
                activity.startActivity(intent);
                ViewUtils.defaultEnterTransition(activity);
            }
        }
    }

    /**
     * Opens ShareCardActivity for the bound card through the BaseActivity's share-card launcher;
     * it does nothing when no card ID is loaded or the host is not a BaseActivity.
     */
    public void onPeopleAccessIconClicked(View view) {
        //open cards share menu.
        if ((mCardStat != null && !TextUtils.isEmpty(mCardStat.cardId()))) {
            Context context = view.getContext();
            AppCompatActivity activity = ContextExtensions.activityOrNull(context);
            if (activity instanceof BaseActivity) {
                Intent intent = ShareCardActivity.Companion.newIntent(context, mCardStat.cardId(), null, null);
                ((BaseActivity) activity).getShareCardLauncher().launch(intent);
            }
        }
    }

    /**
     * Which record field is filled depends on getItemViewType(), while the adapter's mapper and
     * selection depend on mCursorType, so both must agree for a row to bind consistently.
     */
    public void setCursor(TypedCursor typedCursor) {
        Activity activity = ViewExtensions.activityOrNull(this.itemView);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Cursor cursor = typedCursor.getWrappedCursor();
            // A null or empty cursor clears mCardStat and resets the count to 0, yet still reaches
            // the adapter below.
            if (cursor != null && cursor.getCount() > 0) {
                if (getItemViewType() == 28) {
                    mPageStat = PageStatRecord.buildFromCursor(cursor);
                } else if (getItemViewType() == 53) {
                    // Walks every row rather than building one record; mAlertId ends up as the
                    // last row's alert ID.
                    if (cursor.moveToFirst()) {
                        do {
                            @NonNull AlertSubscription alertSubscription = AlertSubscriptionRecord.buildFromCursor(cursor);
                            String subscriberId = alertSubscription.subscriberId();
                            if (alertSubscriptionIsPerson(alertSubscription)) {
                                mAlertPeopleSubscriptions.add(subscriberId);
                            } else if (alertSubscriptionIsGroup(alertSubscription)) {
                                mAlertGroupSubscriptions.add(subscriberId);
                            }
                            mAlertId = alertSubscription.alertId();
                        } while (cursor.moveToNext());
                    }
                } else if (getItemViewType() == 67) {
                    mDsStat = DataSourceStatRecord.buildFromCursor(cursor);
                } else if (getItemViewType() == 75) {
                    mDataAppStat = DataAppSubscriptionRecord.buildFromCursor(cursor);
                } else {
                    mCardStat = CardStatRecord.buildFromCursor(cursor);
                }

                // Type 7 prefers the card's viewsTotal over the row count: a card with viewsTotal
                // 40 and a 12-row cursor shows 40, while a card without viewsTotal shows 12.
                if (getItemViewType() == 7) {
                    if ((mCardStat != null && !TextUtils.isEmpty(mCardStat.cardId()))) {
                        Card card = ModelUtils.getCard(mCardStat.cardId());
                        if (card != null && card.viewsTotal() != null) {
                            setTotalCount(card.viewsTotal());
                        } else {
                            setTotalCount(cursor.getCount());
                        }
                    } else {
                        setTotalCount(0);
                    }
                } else {
                    // Other types only ever raise the count: with a stored count of 8, a 5-row
                    // cursor leaves it at 8 and a 10-row cursor raises it to 10.
                    if (mTotalCount < cursor.getCount()) {
                        setTotalCount(cursor.getCount());
                    }
                }
            } else {
                mCardStat = null;
                setTotalCount(0);
            }

            // A nonzero count is raised to typedCursor's own count when that is larger, e.g. 5
            // becomes 9 when typedCursor reports 9; a count of 0 is left at 0 here.
            if ((mTotalCount != 0 && typedCursor.getCount() > mTotalCount)) {
                setTotalCount(typedCursor.getCount());
            }
            mTotalViews.setText(String.valueOf(mTotalCount));
            // A second bind swaps the cursor into the existing adapter; the first bind builds one
            // through getAdapter, and only type 8 gets the invite keys.
            PeopleImagesAdapter existingAdapter = (PeopleImagesAdapter) mPeopleImages.getAdapter();
            if (existingAdapter != null) {
                existingAdapter.setTotalCount(mTotalCount);
                existingAdapter.swapCursor(cursor);
            } else {
                PeopleImagesAdapter newAdapter = getAdapter(cursor);
                newAdapter.setTotalCount(mTotalCount);
                if (mCursorType == 8) {
                    newAdapter.setInvite("invite_open_card_about_access", "invite_submit_card_about_access");
                }
                this.mPeopleImages.setAdapter(newAdapter);
            }
        }
    }

    /**
     * Stores count and reformats the description resource with it, e.g. 0 formats the pattern with
     * count 0.
     */
    public void setTotalCount(int count) {
        mTotalCount = count;
        HashMap<String, Object> params = new HashMap<>();
        params.put("count", count);
        mViewDescription.setText(MessageFormat.format(
                this.itemView.getResources().getString(mDescriptionId), params));
    }
}
