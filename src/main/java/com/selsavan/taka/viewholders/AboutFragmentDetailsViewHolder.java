/*
 * Fills the detail section of a card's about page: a row per data source, the owner list, the
 * pages that contain the card, and the share, home and favorite buttons. bindWithData stores the
 * card, the limited-view flag and the view state in fields, then runs bindCardData, bindOwnerData,
 * bindPage and bindActions in that order. The click handlers set up in the constructor and the
 * public action methods read the stored mCard, so they act on whatever card was bound last. The
 * page list comes from an asynchronous request, and its callbacks check that the view is still
 * attached to an activity before touching any view.
 */
package com.selsavan.taka.viewholders;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.icu.text.MessageFormat;
import android.icu.text.NumberFormat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavan.domoutils.extensions.ContextExtensions;
import com.selsavan.domoutils.extensions.ViewExtensions;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.activities.BaseActivity;
import com.selsavan.taka.activities.ShareCardActivity;
import com.selsavan.taka.data.PageTitle;
import com.selsavan.taka.databinding.AboutFragmentDetailsOwnerBinding;
import com.selsavan.taka.databinding.AboutFragmentPeopleListBinding;
import com.selsavan.taka.extensions.NavigationExtensions;
import com.selsavan.taka.fragments.DataSourceDetailsFragment;
import com.selsavan.taka.fragments.PageFragment;
import com.selsavan.taka.model.CardViewState;
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView;
import com.selsavan.taka.model.contracts.CardRecord;
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceView;
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceViewRecord;
import com.selsavan.taka.services.AuthoritiesService;
import com.selsavan.taka.services.CardService;
import com.selsavan.taka.services.FeatureService;
import com.selsavan.taka.util.CardUtils;
import com.selsavan.taka.util.DateFormatUtils;
import com.selsavan.taka.util.EmbeddedCardUtils;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The purpose of this class is to house the view holder for this about card fragment page that shows
 * the details of the tile.
 */
public final class AboutFragmentDetailsViewHolder extends AboutViewHolderBase {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Set only by bindWithData and read by every action method; stays null until the first bind
     * that runs while the view is attached.
     */
    private CardAndFullJoinDataView mCard;
    /**
     * Unboxed in bindActions; when true, the share-link and share-card buttons are hidden whatever
     * the feature and authority checks say.
     */
    private Boolean mLimitedView;
    /**
     * Handed to each DataSourceViewHolder, where it decides whether the row's pdp icon shows.
     */
    private CardViewState mCardViewState;
    ViewGroup mDataSourceParent;
    LinearLayout mPageContainer;
    TextView mPagesCount;
    TextView mPagesLabel;
    TextView mPages;
    GifImageView mLoading;
    TextView mShareLink;
    TextView mShareCard;
    TextView mAddToHome;
    TextView mShareWithFriend;
    TextView mAddToFavorites;
    ViewGroup mOwners;
    /**
     * Created on the first owner bind inside a BaseActivity and reused by later binds, so the
     * owners binding is set up only once.
     */
    private AboutFragmentOwnersViewHolder mOwnersViewHolder;

    /**
     * Caches the binding's views in fields. Each button forwards to a private handler, and each
     * handler calls the public method of the same action.
     */
    public AboutFragmentDetailsViewHolder(final AboutFragmentDetailsOwnerBinding view) {
        super(view.getRoot());
        mDataSourceParent = view.dataSourcesParent;
        mPagesCount = view.pagesCount;
        mPagesLabel = view.pagesCountLabel;
        mPages = view.pages;
        mLoading = view.loading;
        mPageContainer = view.pageContainer;
        mShareLink = view.shareLink;
        mShareCard = view.shareCard;
        mAddToHome = view.addToHome;
        mAddToFavorites = view.addToFavorites;
        mOwners = view.ownersContainer.getRoot();
        mShareWithFriend = view.shareWithFriend;

        view.shareLink.setOnClickListener(this::onShareLinkClicked);
        view.shareCard.setOnClickListener(this::onShareCardClicked);
        view.addToHome.setOnClickListener(this::onToggleHomeClicked);
        view.addToFavorites.setOnClickListener(this::onToggleFavoritesClicked);
        view.shareWithFriend.setOnClickListener(this::onShareWithFriendClicked);
    }

    /**
     * Sets button labels, tints and visibility from the bound card. Sample-data cards lose the
     * favorite, home and share-card buttons. Other cards get labels that match their current
     * favorite and home state.
     */
    private void bindActions() {
        if (mCard != null) {
            // A null sample-data flag counts as false, so such a card is treated as real data.
            if (mCard.datasourceIsSampleData() == null ? false : mCard.datasourceIsSampleData()) {
                mAddToFavorites.setVisibility(View.GONE);
                mAddToHome.setVisibility(View.GONE);
                mShareCard.setVisibility(View.GONE);
            } else {
                mAddToFavorites.getBackground().setTint(itemView.getContext().getColor(R.color.contentDivider));
                mAddToHome.getBackground().setTint(itemView.getContext().getColor(R.color.contentDivider));
                // A null favorite flag counts as not favorited, so the button offers to add.
                if (mCard.favorite() != null && mCard.favorite()) {
                    mAddToFavorites.setText(R.string.menu_unfavorite);
                } else {
                    mAddToFavorites.setText(R.string.menu_add_to_favorites);
                }

                if (CardUtils.Companion.isHomeTile(mCard)) {
                    mAddToHome.setText(R.string.menu_remove_from_home);
                } else {
                    mAddToHome.setText(R.string.menu_add_to_home);
                }
            }

            final boolean isGuestOrLimitedUser = mLimitedView;

            // This runs after the sample-data branch above. For a sample card that passes these
            // checks, mShareCard stays hidden.
            if (FeatureService.isShareCardEnabled() && AuthoritiesService.canShareCards() && !isGuestOrLimitedUser) {
                mShareLink.getBackground().setTint(itemView.getContext().getColor(R.color.contentDivider));
                mShareCard.getBackground().setTint(itemView.getContext().getColor(R.color.contentDivider));

                mShareLink.setVisibility(View.VISIBLE);
                // Worked case: a sample card with sharing enabled for a full user ends with share
                // link visible and share card GONE, the same result as the branch above.
                mShareCard.setVisibility(Boolean.TRUE.equals(mCard.datasourceIsSampleData()) ? View.GONE : View.VISIBLE);
            } else {
                mShareLink.setVisibility(View.GONE);
                mShareCard.setVisibility(View.GONE);
            }

            // Only the tint is set here; this button's visibility is never changed in this class.
            mShareWithFriend.getBackground().setTint(itemView.getContext().getColor(R.color.contentDivider));
        }
    }

    /**
     * Rebuilds the data-source rows. When the view is detached it returns before clearing, so the
     * old rows stay. The subscriptions are read from mCard, which bindWithData sets to this same
     * card just before the call.
     */
    private void bindCardData(final CardAndFullJoinDataView card) {
        /*
         This is the top part of the page. It contains a list of the datasources used by the tile
         */
        if (ViewExtensions.activityOrNull(itemView) == null) {
            return;
        }
        // Clearing first keeps repeated binds from stacking duplicate rows.
        mDataSourceParent.removeAllViews();
        if (card != null) {
            final ArrayList<SubscriptionsAndDataSourceViewRecord.Adapter> subscriptions = CardUtils.Companion.getSubscriptions(mCard);
            if (subscriptions != null) {
                for (final SubscriptionsAndDataSourceViewRecord.Adapter subscription : subscriptions) {
                    final View dataSourceRow = LayoutInflater.from(itemView.getContext()).inflate(R.layout.data_source_row, mDataSourceParent, false);
                    // The constructor fills the row's views at once; the holder object is not
                    // kept.
                    new DataSourceViewHolder(dataSourceRow, mCard, subscription, mCardViewState);
                    mDataSourceParent.addView(dataSourceRow);
                    // A row for a subscription without a data source id gets no click listener and
                    // does not respond to taps.
                    if (subscription.dataSourceId() != null) {
                        dataSourceRow.setOnClickListener(v -> {
                            // The id is read again when the row is clicked, and navigation happens
                            // only if it is still non-null at that moment.
                            if (subscription.dataSourceId() != null) {
                                final String dataSourceId = subscription.dataSourceId();
                                NavigationExtensions.navigate(v,
                                        R.id.datasourceDetailsAction,
                                        DataSourceDetailsFragment.Companion.getBundle(dataSourceId));
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Owners are bound only when the hosting activity is a BaseActivity; in any other host the
     * owners container is left as it is.
     */
    private void bindOwnerData(final CardAndFullJoinDataView card) {
        // We will have the ownership handling in a separate file for sanity.

        // Only bind owners if we're in a base activity.
        if (ContextExtensions.getActivity(itemView.getContext()) instanceof BaseActivity) {
            if (mOwnersViewHolder == null) {
                mOwnersViewHolder = new AboutFragmentOwnersViewHolder(AboutFragmentPeopleListBinding.bind(mOwners));
            }
            mOwnersViewHolder.bindWithData(card);
        }
    }

    /**
     * Loads the pages that contain the card and shows their count, a plural label and a list of
     * tappable titles. It also manages the loading indicator and hides the whole container on
     * failure.
     */
    private void bindPage() {
        final String separator =  itemView.getContext().getString(R.string.list_separator);
        // A non-empty count means an earlier load succeeded, so the request is skipped. Failures
        // never set the count, so the next bind tries again.
        if (mCard == null || !TextUtils.isEmpty(mPagesCount.getText())) {
            return;
        }

        // Show the loading indicator while the data is loading
        mLoading.setVisibility(View.VISIBLE);

        // Load Page IDs for the current card
        DomoApplication.getApplicationComponent()
                .getPageService()
                .loadPagesForCard(
                        mCard.urn(),
                        new Callback<CardRecord.Adapter[]>() {
                            @Override
                            public void onResponse(final Call<CardRecord.Adapter[]> call, final Response<CardRecord.Adapter[]> response) {
                                // The response can arrive after the view is gone; returning early
                                // avoids updating views of a finished screen.
                                if (ViewExtensions.activityOrNull(itemView) == null) {
                                    // this view is detached from the activity, no need to update it
                                    return;
                                }

                                mLoading.setVisibility(View.GONE);
                                // Only the first record in the body is used. A failed response, an
                                // empty array or a null body hides the pages container.
                                if (response != null && response.isSuccessful() && response.body() != null && response.body().length > 0) {
                                    final PageTitle[] pages = response.body()[0].pages();

                                    // Set pages label for plurals
                                    HashMap<String, Object> labelcount = new HashMap<>();
                                    labelcount.put("count", pages.length);
                                    mPagesLabel.setText(MessageFormat.format(itemView.getResources().getString(R.string.pages_label), labelcount));

                                    // Set pages count
                                    mPagesCount.setText(NumberFormat.getInstance().format(pages.length));

                                    // With zero pages the count and label still show 0, but mPages
                                    // keeps its earlier text.
                                    if (pages.length > 0) {
                                        // Set pages spannable
                                        final StringBuilder pagesStringBuilder = new StringBuilder();
                                        // Titles that are null are skipped. Each kept title is
                                        // followed by the separator, including the last one.
                                        for (PageTitle page : pages) {
                                            if (page.getPageTitle() != null) {
                                                pagesStringBuilder.append(page.getPageTitle()).append(separator);
                                            }
                                        }

                                        // Removing last comma
                                        if (pagesStringBuilder.length() > 2) {
                                            pagesStringBuilder.delete(pagesStringBuilder.length() - 2, pagesStringBuilder.length() - 1);
                                        }

                                        final SpannableString ss = new SpannableString(pagesStringBuilder.toString());
                                        // Start offset of the current title in ss. It advances by
                                        // the title length plus the separator length, in the same
                                        // order the string was built. Worked example with titles
                                        // "Sales" and "Ops" and a two-character separator: the
                                        // spans are [0,5) and [7,10).
                                        int lastIndex = 0;
                                        for (final PageTitle page : pages) {
                                            final String pageTitle = page.getPageTitle();
                                            if (pageTitle != null) {
                                                // Each span captures its own PageTitle and opens
                                                // that page using its id and title.
                                                final ClickableSpan pageClickableSpan = new ClickableSpan() {
                                                    @Override
                                                    public void onClick(final View textView) {
                                                        final String pageid = page.getPageId();
                                                        final String pageTitle = page.getPageTitle();
                                                        NavigationExtensions.navigate(textView, R.id.pageAction, PageFragment.Companion.getBundle(pageid, pageTitle));
                                                    }

                                                    @Override
                                                    public void updateDrawState(final TextPaint ds) {
                                                        super.updateDrawState(ds);
                                                        ds.setUnderlineText(false);
                                                    }
                                                };
                                                ss.setSpan(pageClickableSpan, lastIndex, lastIndex + pageTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                lastIndex += pageTitle.length() + separator.length();
                                            }
                                        }
                                        mPages.setText(ss);
                                        // Without LinkMovementMethod the TextView would not pass
                                        // taps to the ClickableSpans.
                                        mPages.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                } else {
                                    mPageContainer.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(final Call<CardRecord.Adapter[]> call, final Throwable t) {
                                if (ViewExtensions.activityOrNull(itemView) == null) {
                                    // this view is detached from the activity, no need to update it
                                    return;
                                }
                                mLoading.setVisibility(View.GONE);
                                mPageContainer.setVisibility(View.GONE);
                            }
                        }
                );
    }

    /**
     * Entry point for binding. If the view is detached it returns before storing anything, so the
     * fields keep the previous card and flags.
     */
    public void bindWithData(
            final CardAndFullJoinDataView card,
            final Boolean limitedView,
            final CardViewState cardViewState
    ) {
        if (ViewExtensions.activityOrNull(itemView) == null) {
            // this view is detached from the activity, no need to update it
            return;
        }

        mCard = card;
        mLimitedView = limitedView;
        mCardViewState = cardViewState;

        // bindPage and bindActions read the fields just assigned, so the assignments above must
        // come first.
        bindCardData(card);
        bindOwnerData(card);
        bindPage();
        bindActions();
    }

    /**
     * Opens the share-card screen. It requires a BaseActivity because the result launcher comes
     * from it; any other host makes this a no-op.
     */
    public void shareCard() {
        final AppCompatActivity activity = ViewExtensions.activityOrNull(itemView);
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        final String cardId = CardUtils.Companion.getCardId(mCard);

        final Intent intent = ShareCardActivity.Companion.newIntent(activity, cardId, null, null);

        final BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.getShareCardLauncher().launch(intent);
    }

    /**
     * Requests a short share URL asynchronously; the result, or null, arrives in
     * onShareLinkCreated.
     */
    public void shareLink() {
        DomoApplication.getApplicationComponent()
                .getAuthenticatedShortUrlService()
                .createCardShareUrlAsync(mCard.urn(), this::onShareLinkCreated);
    }

    /**
     * Does nothing when there is no attached activity or the card has no id.
     */
    public void shareWithFriend() {
        final AppCompatActivity activity = ViewExtensions.activityOrNull(itemView);
        final String cardId = CardUtils.Companion.getCardId(mCard);
        if (activity != null && cardId != null) {
            EmbeddedCardUtils.publishEmbeddedCard(activity, cardId);
        }
    }

    /**
     * Adds or removes the favorite based on the bound card's favorite flag at call time, then
     * shows a confirmation snackbar. mCard and the button label are not changed here, so the label
     * only updates on the next bind.
     */
    public void toggleFavorites() {
        final CardService cardService = DomoApplication.getApplicationComponent().getCardService();

        final String cardId = CardUtils.Companion.getCardId(mCard);

        final AppCompatActivity activity = ViewExtensions.activityOrNull(itemView);

        // An empty or null card id, or a detached view, ends the call before any service request
        // is made.
        if (TextUtils.isEmpty(cardId) || activity == null) {
            return;
        }

        if (mCard.favorite() != null && mCard.favorite()) {
            cardService.removeFavorite(cardId);
            Snackbar.make(activity.findViewById(android.R.id.content), R.string.removed_from_favorites, Snackbar.LENGTH_LONG).show();
        } else {
            cardService.addFavorite(cardId);
            Snackbar.make(activity.findViewById(android.R.id.content), R.string.added_to_favorites, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Unlike toggleFavorites, this swaps the button label right away to match the new home state.
     */
    public void toggleHome() {
        final AppCompatActivity activity = ViewExtensions.activityOrNull(itemView);
        if (mCard != null && activity != null) {
            if (CardUtils.Companion.isHomeTile(mCard)) {
                CardUtils.removeCardFromHome(mCard, activity);
                mAddToHome.setText(R.string.menu_add_to_home);
            } else {
                CardUtils.addCardToHome(mCard, activity);
                mAddToHome.setText(R.string.menu_remove_from_home);
            }
        }
    }

    private void onShareLinkClicked(final View v) {
        shareLink();
    }

    private void onShareCardClicked(final View v) {
        shareCard();
    }

    private void onToggleHomeClicked(final View v) {
        toggleHome();
    }

    private void onToggleFavoritesClicked(final View v) {
        toggleFavorites();
    }

    private void onShareWithFriendClicked(final View v) {
        shareWithFriend();
    }

    /**
     * Returns Unit so it can serve as the Kotlin callback for createCardShareUrlAsync. A null link
     * shows an error snackbar. Otherwise the link is copied, using the link as both clip label and
     * text. If no clipboard service is available, nothing is shown.
     */
    private Unit onShareLinkCreated(final String link) {
        final AppCompatActivity activity = ViewExtensions.activityOrNull(itemView);
        if (activity != null) {
            if (link == null) {
                Snackbar.make(activity.findViewById(android.R.id.content), R.string.error_unable_to_create_share_link, Snackbar.LENGTH_LONG).show();
            } else {
                final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if(clipboard != null) {
                    final ClipData clip = ClipData.newPlainText(link, link);
                    clipboard.setPrimaryClip(clip);
                    Snackbar.make(activity.findViewById(android.R.id.content), R.string.text_copied_clipboard, Snackbar.LENGTH_LONG).show();
                }
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Fills one inflated data_source_row view entirely in its constructor and keeps no fields.
     */
    public static final class DataSourceViewHolder {
        public DataSourceViewHolder(
                final View view,
                final CardAndFullJoinDataView card,
                final SubscriptionsAndDataSourceView subscription,
                final CardViewState cardViewState
        ) {
            // With a null subscription the row keeps its inflated defaults.
            if(subscription == null) {
                return;
            }
            CharSequence formattedDate = null;
            // set last updated text
            if (subscription.lastUpdated() != null && subscription.lastUpdated() > 0) {
                // Phrase puts the relative time into the "lastupdated" key of the template, which
                // is read from the application's resources.
                formattedDate = Phrase
                        .from(DomoApplication.get().getResources().getString(R.string.card_details_about_last_time_synced))
                        .put("lastupdated", DateFormatUtils.getMomentFromNow(subscription.lastUpdated()))
                        .format();
            }
            final TextView dataSourceName = view.findViewById(R.id.about_fragment_data_source);
            final TextView lastUpdated = view.findViewById(R.id.about_fragment_data_source_update_date);
            final ImageView dataSourceImage = view.findViewById(R.id.about_fragment_data_source_image);
            final ViewGroup dataSourceContainer = view.findViewById(R.id.about_fragment_data_source_container);
            final ImageView pdpView = view.findViewById(R.id.card_pdp);

            dataSourceName.setText(subscription.dataSourceName());
            CardUtils.setupPdpDrawable(card, dataSourceName);
            lastUpdated.setText(formattedDate);

            lastUpdated.setVisibility(TextUtils.isEmpty(formattedDate) ? View.GONE : View.VISIBLE);
            // Hides the name container when the subscription has no data source name.
            dataSourceContainer.setVisibility(TextUtils.isEmpty(subscription.dataSourceName()) ? View.GONE : View.VISIBLE);
            // The pdp icon shows only when the view state has at least one filter group; a null
            // state or an empty array hides it.
            if (cardViewState != null &&
                    cardViewState.getFilterGroups() != null &&
                    cardViewState.getFilterGroups().length > 0) {
                pdpView.setVisibility(View.VISIBLE);
            } else {
                pdpView.setVisibility(View.GONE);
            }

            // The data source image is chosen from the subscription's data type.
            DomoApplication.getApplicationComponent().getImageUtils().loadDataSourceImage(dataSourceImage, subscription.dataType());
        }

    }
}
