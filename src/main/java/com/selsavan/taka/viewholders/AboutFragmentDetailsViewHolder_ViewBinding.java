/*
 * Binds the about-details view holder to its item layout and wires its click actions. Required
 * views are looked up and cast into the holder's fields, and a missing id or wrong view type fails
 * with the quoted field description. Each listener reads the holder's current card and the
 * activity of its item view when tapped, not when bound, so one binding keeps working as the
 * holder shows other cards. The share-link, home and favourite actions reach app-wide stores and
 * managers through the application component. The share-card and publish actions start activities.
 */
package com.selsavan.taka.viewholders;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.extensions.coroutines.AppExtensionsKt;
import app.core.holders.ShareLinkCallback;
import app.core.data.FeatureGates;
import app.core.data.RemoveFavoriteCallback;
import app.core.data.AddFavoriteCallback;
import app.core.data.ShareLinkAction;
import app.core.data.ShareStore;
import app.core.data.CardsStore;
import app.core.data.ConfigStore;
import app.core.util.CardHelper;
import com.selsavan.taka.util.ViewUtils;
import app.core.di.component.AppComponentBase;

import app.ui.widget.d;

import butterknife.Unbinder;

import com.selsavan.android.R;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.activities.PublishCardActivity;
import com.selsavan.taka.activities.ShareCardActivity;
import com.selsavan.taka.model.contracts.Card;
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView;
import com.google.android.material.snackbar.Snackbar;

import k1.a.a.k;
import k1.a.k0;
import k1.a.u0;
import k1.a.w;

import pl.droidsonroids.gif.GifImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Built once per holder. All view lookups and listener wiring happen in the constructor.
 */
public class AboutFragmentDetailsViewHolder_ViewBinding implements Unbinder {
  /**
   * source is the holder's root item view. Every required id must exist in it, or construction
   * stops at the first missing one and the later fields stay unset.
   */
  public AboutFragmentDetailsViewHolder_ViewBinding(final AboutFragmentDetailsViewHolder target,
                                                    View source) {

    // 布局容器
    target.mDataSourceParent = Utils.castView(Utils.findRequiredView(source, R.id.data_sources_parent, "field 'mDataSourceParent'"),
        R.id.data_sources_parent, "field 'mDataSourceParent'", ViewGroup.class);
    // 页面总数
    target.mPagesCount = Utils.castView(Utils.findRequiredView(source, R.id.pagesCount, "field 'mPagesCount'"), R.id.pagesCount,
        "field 'mPagesCount'", TextView.class);

    target.mPagesLabel = Utils.castView(Utils.findRequiredView(source, R.id.pagesCountLabel, "field 'mPagesLabel'"), R.id.pagesCountLabel,
        "field 'mPagesLabel'", TextView.class);

    target.mPages = Utils.castView(Utils.findRequiredView(source, R.id.pages, "field 'mPages'"), R.id.pages, "field 'mPages'", TextView.class);

    target.mLoading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'mLoading'"), R.id.loading, "field 'mLoading'",
        GifImageView.class);

    target.mPageContainer = Utils.castView(Utils.findRequiredView(source, R.id.pageContainer, "field 'mPageContainer'"), R.id.pageContainer,
        "field 'mPageContainer'", LinearLayout.class);
    // 分享
    View view;
    // One lookup supplies both the field and the click target, so the description names both.
    view = Utils.findRequiredView(source, R.id.shareLink, "field 'mShareLink' and method 'shareLink'");

    target.mShareLink = Utils.castView(view, R.id.shareLink, "field 'mShareLink'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ShareStore store = ((AppComponentBase) DomoApplication.getApplicationComponent()).shareStoreProvider.get();
        // The URN comes from the card bound at tap time, and the callback keeps the holder so it
        // can report back to it.
        String cardUrn = target.card.urn();
        ShareLinkCallback callback = new ShareLinkCallback(target);
        u0 scope = u0.f;
        w ignored = k0.a;
        // Builds the share link in the background and reports back to the holder
        AppExtensionsKt.launch(scope, k.b_4, null, new ShareLinkAction(cardUrn, callback, null), 2, null);
      }
    });
    // 转发
    view = Utils.findRequiredView(source, R.id.shareCard, "field 'mShareCard' and method 'shareCard'");
    target.mShareCard = Utils.castView(view, R.id.shareCard, "field 'mShareCard'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        androidx.fragment.app.FragmentActivity activity = ViewUtils.getActivity(target.itemView);
        // A null activity makes the tap do nothing.
        if (activity != null) {
          // Request code 31 is also used by the people-list holder when it opens this activity.
          activity.startActivityForResult(
              ShareCardActivity.createIntent(activity, CardHelper.getCardId(target.card), null, null), 31);
        }
      }
    });

    // 首页
    view = Utils.findRequiredView(source, R.id.addToHome, "field 'mAddToHome' and method 'toggleHome'");
    target.mAddToHome = Utils.castView(view, R.id.addToHome, "field 'mAddToHome'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppCompatActivity activity = ViewUtils.getActivity(target.itemView);
        CardAndFullJoinDataView card = target.card;
        // Both the card and the host activity must exist, otherwise the tap is ignored.
        if (card != null && activity != null) {
          CardHelper.Companion helper = CardHelper.Companion;
          // The card's home item id decides the branch. A card already on home is removed,
          // otherwise it is added under its title.
          if (helper.isOnHome(helper.homeItemId(card))) {
            CardAndFullJoinDataView current = target.card;
            if (current != null) {
              ((AppComponentBase) DomoApplication.getApplicationComponent()).homeManager()
                  .removeFromHome(helper.homeItemId(current), "card");
              // Duration 0 is Snackbar.LENGTH_LONG, and the message anchors on the activity's
              // content view.
              Snackbar.make(activity.findViewById(android.R.id.content), R.string.removed_from_home, 0).show();
            }
            // The label flips to the opposite action, so the next tap reverses this one.
            target.mAddToHome.setText(R.string.menu_add_to_home);
          } else {
            Card current = target.card;
            if (current != null) {
              ((AppComponentBase) DomoApplication.getApplicationComponent()).homeManager()
                  .addToHome("card", helper.homeItemId(current), current.title());
              Snackbar.make(activity.findViewById(android.R.id.content), R.string.added_to_home, 0).show();
            }
            target.mAddToHome.setText(R.string.menu_remove_from_home);
          }
        }
      }
    });

    // 收藏
    view = Utils.findRequiredView(source, R.id.addToFavorites, "field 'mAddToFavorites' and method 'toggleFavorites'");
    target.mAddToFavorites = Utils.castView(view, R.id.addToFavorites, "field 'mAddToFavorites'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        CardsStore store = ((AppComponentBase) DomoApplication.getApplicationComponent()).cardsStore();
        String cardId = CardHelper.getCardId(target.card);
        AppCompatActivity activity = ViewUtils.getActivity(target.itemView);
        // An empty card id or missing activity skips the whole toggle.
        if (!TextUtils.isEmpty(cardId) && activity != null) {
          // A null favourite flag counts as not favourited and takes the add branch.
          if (target.card.favorite() != null && target.card.favorite()) {
            // Update the local count first, the callback gets the old count to restore it
            int count = store.getFavoriteCount(cardId);
            // Worked example: with a stored count of 5, removing writes 4 with the flag false,
            // adding writes 6 with the flag true, and either callback receives 5.
            store.updateFavorite(cardId, count - 1, false, true);
            // enqueue sends the request asynchronously, so the snackbar shows before the server
            // answers.
            store.cardsApi.removeFavorite(cardId).enqueue(new RemoveFavoriteCallback(store, cardId, count));
            Snackbar.make(activity.findViewById(android.R.id.content), R.string.removed_from_favorites, 0).show();
          } else {
            int count = store.getFavoriteCount(cardId);
            store.updateFavorite(cardId, count + 1, true, true);
            store.cardsApi.addFavorite(cardId).enqueue(new AddFavoriteCallback(store, cardId, count));
            Snackbar.make(activity.findViewById(android.R.id.content), R.string.added_to_favorites, 0).show();
          }
        }
      }
    });

    // The owners container is bound without a listener.
    target.mOwners = Utils.castView(Utils.findRequiredView(source, R.id.ownersContainer, "field 'mOwners'"), R.id.ownersContainer,
        "field 'mOwners'", ViewGroup.class);

    // No field keeps this view. Only its listener is attached.
    Utils.findRequiredView(source, R.id.shareWithFriend, "method 'shareWithFriend'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Activity activity = ViewUtils.getActivity(target.itemView);
        String cardId = CardHelper.getCardId(target.card);
        if (activity != null && cardId != null) {
          // The setting must parse as true, which Boolean.parseBoolean checks ignoring case, and
          // the card edit gate must be enabled before the publish screen opens.
          String embedPublic = ConfigStore.getSetting("card.embed.public");
          if (embedPublic != null && Boolean.parseBoolean(embedPublic)
              && FeatureGates.INSTANCE.isEnabled("content.card.edit")) {
            Intent intent = new Intent(activity, PublishCardActivity.class);
            // The publish activity gets the card id under the "cardId" extra.
            intent.putExtra("cardId", cardId);
            activity.startActivity(intent);
          } else {
            // In any other case a dialog shows the public_embed_disabled message with an OK
            // button.
            d dialog = new d(activity, b.a.a.a.a);
            d.e(dialog, R.string.public_embed_disabled, null, null, 6);
            d.j(dialog, android.R.string.ok, null, null, 6);
            dialog.show();
          }
        }
      }
    });

  }

  /**
   * Releases nothing, so views and listeners stay on the holder after this call.
   */
  public void unbind() {
  }
}
