/*
 * Gives typed references to the views of the fragment_new_card_container layout so callers need no
 * findViewById calls. Both inflate overloads build the view tree from the layout and pass its root
 * to bind. bind resolves 23 IDs in turn, wraps the card_header include in its own
 * NewCardDetailsHeaderBinding, and hands everything to the private constructor. Fields are final
 * and set once, and bind either returns an object whose looked-up views are all non-null or
 * throws.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentNewCardContainerBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView advancedModeAnimation;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final FrameLayout cardFragmentContainer;

  /**
   * A nested binding rather than a view: the card_header include is wrapped by
   * NewCardDetailsHeaderBinding.bind, so its children are reached as cardHeader fields.
   */
  @NonNull
  public final NewCardDetailsHeaderBinding cardHeader;

  @NonNull
  public final LottieAnimationView cardSyncingAnimation;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coffeeIcon;

  @NonNull
  public final TextView enjoyText;

  @NonNull
  public final ConstraintLayout federatedDataInfo;

  @NonNull
  public final TextView federatedText;

  @NonNull
  public final TextView federatedText2;

  @NonNull
  public final RecyclerView filterPills;

  @NonNull
  public final ConstraintLayout fullScreenButtonContainer;

  @NonNull
  public final View interactionClickCatcher;

  @NonNull
  public final TextView sampleCard;

  @NonNull
  public final FrameLayout settingsButtonContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout syncingPill;

  @NonNull
  public final TextView syncingText;

  @NonNull
  public final FrameLayout tabs;

  @NonNull
  public final ImageView unZoom;

  @NonNull
  public final View unZoomDivider;

  /**
   * Private so that bind is the only way to build an instance; it stores its arguments without
   * checks because bind has already rejected every null lookup.
   */
  private FragmentNewCardContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView advancedModeAnimation, @NonNull FrameLayout cardContainer,
      @NonNull FrameLayout cardFragmentContainer, @NonNull NewCardDetailsHeaderBinding cardHeader,
      @NonNull LottieAnimationView cardSyncingAnimation, @NonNull CardView cardView,
      @NonNull ImageView coffeeIcon, @NonNull TextView enjoyText,
      @NonNull ConstraintLayout federatedDataInfo, @NonNull TextView federatedText,
      @NonNull TextView federatedText2, @NonNull RecyclerView filterPills,
      @NonNull ConstraintLayout fullScreenButtonContainer,
      @NonNull View interactionClickCatcher, @NonNull TextView sampleCard,
      @NonNull FrameLayout settingsButtonContainer, @NonNull ShimmerFrameLayout shimmerFrame,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout syncingPill, @NonNull TextView syncingText, @NonNull FrameLayout tabs,
      @NonNull ImageView unZoom, @NonNull View unZoomDivider) {
    this.rootView = rootView;
    this.advancedModeAnimation = advancedModeAnimation;
    this.cardContainer = cardContainer;
    this.cardFragmentContainer = cardFragmentContainer;
    this.cardHeader = cardHeader;
    this.cardSyncingAnimation = cardSyncingAnimation;
    this.cardView = cardView;
    this.coffeeIcon = coffeeIcon;
    this.enjoyText = enjoyText;
    this.federatedDataInfo = federatedDataInfo;
    this.federatedText = federatedText;
    this.federatedText2 = federatedText2;
    this.filterPills = filterPills;
    this.fullScreenButtonContainer = fullScreenButtonContainer;
    this.interactionClickCatcher = interactionClickCatcher;
    this.sampleCard = sampleCard;
    this.settingsButtonContainer = settingsButtonContainer;
    this.shimmerFrame = shimmerFrame;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.syncingPill = syncingPill;
    this.syncingText = syncingText;
    this.tabs = tabs;
    this.unZoom = unZoom;
    this.unZoomDivider = unZoomDivider;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to turn the root's layout_* attributes into
   * layout params; use the three-argument form when the view will live in a known parent.
   */
  @NonNull
  public static FragmentNewCardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise parent.addView is called on
   * null and throws NullPointerException.
   */
  @NonNull
  public static FragmentNewCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned View is the layout's own root; with attachToRoot
    // set, LayoutInflater would return the parent instead, and bind's cast and lookups assume the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_new_card_container, parent, false);
    // The parent passed above only supplies matching layout params; attaching is a separate step
    // done here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any ID absent from the inflated layout makes bind throw, so a layout edit that drops a view
    // fails here at inflation.
    return bind(root);
  }

  /**
   * Looks up each required ID in a fixed order and stops at the first one missing. The exception
   * names that view, for example "com.selsavan.taka:id/cardView".
   */
  @NonNull
  public static FragmentNewCardContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled plain block, not a loop: each failed lookup breaks out with id still holding the
    // ID it just tried, and falling through to the return means every lookup succeeded.
    missingId: {
      id = R.id.advancedModeAnimation;
      // findChildViewById searches the descendants of rootView, not rootView itself; its generic
      // result is cast on assignment, so a view of another type under this ID throws
      // ClassCastException here instead of taking the missing-ID path.
      LottieAnimationView advancedModeAnimation = ViewBindings.findChildViewById(rootView, id);
      if (advancedModeAnimation == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardFragmentContainer;
      FrameLayout cardFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFragmentContainer == null) {
        break missingId;
      }

      id = R.id.card_header;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the header's children and may throw for one of them
      // even though card_header itself was found.
      NewCardDetailsHeaderBinding bindingCardHeader = NewCardDetailsHeaderBinding.bind(cardHeader);

      id = R.id.cardSyncingAnimation;
      LottieAnimationView cardSyncingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (cardSyncingAnimation == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.coffeeIcon;
      ImageView coffeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (coffeeIcon == null) {
        break missingId;
      }

      id = R.id.enjoyText;
      TextView enjoyText = ViewBindings.findChildViewById(rootView, id);
      if (enjoyText == null) {
        break missingId;
      }

      id = R.id.federatedDataInfo;
      ConstraintLayout federatedDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (federatedDataInfo == null) {
        break missingId;
      }

      id = R.id.federatedText;
      TextView federatedText = ViewBindings.findChildViewById(rootView, id);
      if (federatedText == null) {
        break missingId;
      }

      id = R.id.federatedText2;
      TextView federatedText2 = ViewBindings.findChildViewById(rootView, id);
      if (federatedText2 == null) {
        break missingId;
      }

      id = R.id.filterPills;
      RecyclerView filterPills = ViewBindings.findChildViewById(rootView, id);
      if (filterPills == null) {
        break missingId;
      }

      id = R.id.fullScreenButtonContainer;
      ConstraintLayout fullScreenButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButtonContainer == null) {
        break missingId;
      }

      id = R.id.interactionClickCatcher;
      View interactionClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (interactionClickCatcher == null) {
        break missingId;
      }

      id = R.id.sampleCard;
      TextView sampleCard = ViewBindings.findChildViewById(rootView, id);
      if (sampleCard == null) {
        break missingId;
      }

      id = R.id.settingsButtonContainer;
      FrameLayout settingsButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonContainer == null) {
        break missingId;
      }

      id = R.id.shimmerFrame;
      ShimmerFrameLayout shimmerFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrame == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.syncingPill;
      LinearLayout syncingPill = ViewBindings.findChildViewById(rootView, id);
      if (syncingPill == null) {
        break missingId;
      }

      id = R.id.syncingText;
      TextView syncingText = ViewBindings.findChildViewById(rootView, id);
      if (syncingText == null) {
        break missingId;
      }

      id = R.id.tabs;
      FrameLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.unZoom;
      ImageView unZoom = ViewBindings.findChildViewById(rootView, id);
      if (unZoom == null) {
        break missingId;
      }

      id = R.id.unZoomDivider;
      View unZoomDivider = ViewBindings.findChildViewById(rootView, id);
      if (unZoomDivider == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root throws
      // ClassCastException after all 23 lookups have passed.
      return new FragmentNewCardContainerBinding((ConstraintLayout) rootView, advancedModeAnimation,
          cardContainer, cardFragmentContainer, bindingCardHeader, cardSyncingAnimation, cardView,
          coffeeIcon, enjoyText, federatedDataInfo, federatedText, federatedText2, filterPills,
          fullScreenButtonContainer, interactionClickCatcher, sampleCard, settingsButtonContainer,
          shimmerFrame, swipeRefreshLayout, syncingPill, syncingText, tabs, unZoom, unZoomDivider);
    }
    // Reached only by a break, and every break directly follows an assignment to id, so id always
    // names the lookup that failed; for example, if only syncingPill is absent, the 19 earlier
    // lookups pass and id is R.id.syncingPill.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the non-null promise on every field, and callers see the failure at inflation
    // rather than on first use of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
