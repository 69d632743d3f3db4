/*
 * Binds the views of the fragment_page_layout resource into one object, so callers reach each
 * widget through a typed field instead of repeated id lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind resolves fourteen required children by id in a fixed
 * order, wraps the two included sub-layouts in their own binding objects, and hands everything to
 * the private constructor. If any lookup comes back null, bind stops at that id and throws, so a
 * returned binding has every field set.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.LayzerBar;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentPageLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose return type is narrowed to
   * BottomSheetParentLayout so callers need no cast.
   */
  @NonNull
  private final BottomSheetParentLayout rootView;

  @NonNull
  public final TextView appOwnerName;

  @NonNull
  public final TextView appOwnerTitle;

  @NonNull
  public final Button appRequestAccess;

  @NonNull
  public final FrameLayout appRequestAccessContainer;

  /**
   * Holds a binding for an included layout rather than a plain view; the widgets inside that
   * include are reached through the nested binding's own fields.
   */
  @NonNull
  public final CardBottomsheetRowBinding bottomActionSheet;

  /**
   * Built the same way as bottomActionSheet: the view found under the emptyView id is wrapped by
   * EmptyPageBinding.bind.
   */
  @NonNull
  public final EmptyPageBinding emptyView;

  @NonNull
  public final FrameLayout emptyViewContainer;

  @NonNull
  public final RecyclerView filterPills;

  @NonNull
  public final FrameLayout fragmentContentContainer;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final LayzerBar layzer;

  @NonNull
  public final EmptyRecyclerView pageLayoutList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutContainer;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefresh;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores them.
   */
  private FragmentPageLayoutBinding(@NonNull BottomSheetParentLayout rootView,
      @NonNull TextView appOwnerName, @NonNull TextView appOwnerTitle,
      @NonNull Button appRequestAccess, @NonNull FrameLayout appRequestAccessContainer,
      @NonNull CardBottomsheetRowBinding bottomActionSheet, @NonNull EmptyPageBinding emptyView,
      @NonNull FrameLayout emptyViewContainer, @NonNull RecyclerView filterPills,
      @NonNull FrameLayout fragmentContentContainer, @NonNull ImageView imageBackground,
      @NonNull LayzerBar layzer, @NonNull EmptyRecyclerView pageLayoutList,
      @NonNull ShimmerFrameLayout shimmerLayoutContainer,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appOwnerName = appOwnerName;
    this.appOwnerTitle = appOwnerTitle;
    this.appRequestAccess = appRequestAccess;
    this.appRequestAccessContainer = appRequestAccessContainer;
    this.bottomActionSheet = bottomActionSheet;
    this.emptyView = emptyView;
    this.emptyViewContainer = emptyViewContainer;
    this.filterPills = filterPills;
    this.fragmentContentContainer = fragmentContentContainer;
    this.imageBackground = imageBackground;
    this.layzer = layzer;
    this.pageLayoutList = pageLayoutList;
    this.shimmerLayoutContainer = shimmerLayoutContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public BottomSheetParentLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the root in XML are not applied, and the
   * caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can resolve layout params against it, while
    // attaching stays under the attachToParent flag below; when that flag is true, parent must be
    // non-null for addView to work.
    View root = inflater.inflate(R.layout.fragment_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a view built by inflation gets the same checks as one passed
    // to bind directly.
    return bind(root);
  }

  /**
   * Accepts any view but casts it to BottomSheetParentLayout only at the end, so a root of another
   * type passes every id check and then throws ClassCastException.
   */
  @NonNull
  public static FragmentPageLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was missing, and
    // the message below reports it.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the return and falls through
    // to the throw; the return at the block's end is reached only when no break fired.
    missingId: {
      // The lookup order decides which id is reported when several views are missing: if
      // appOwnerTitle and layzer are both absent, the message names appOwnerTitle.
      id = R.id.appOwnerName;
      TextView appOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (appOwnerName == null) {
        break missingId;
      }

      id = R.id.appOwnerTitle;
      TextView appOwnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (appOwnerTitle == null) {
        break missingId;
      }

      id = R.id.app_request_access;
      Button appRequestAccess = ViewBindings.findChildViewById(rootView, id);
      if (appRequestAccess == null) {
        break missingId;
      }

      id = R.id.appRequestAccessContainer;
      FrameLayout appRequestAccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (appRequestAccessContainer == null) {
        break missingId;
      }

      id = R.id.bottomActionSheet;
      View bottomActionSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionSheet == null) {
        break missingId;
      }
      // The include's root is found by the include's id and then handed to the nested binding,
      // which resolves the views inside it.
      CardBottomsheetRowBinding binding_bottomActionSheet = CardBottomsheetRowBinding.bind(bottomActionSheet);

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      EmptyPageBinding binding_emptyView = EmptyPageBinding.bind(emptyView);

      id = R.id.emptyViewContainer;
      FrameLayout emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContainer == null) {
        break missingId;
      }

      id = R.id.filterPills;
      RecyclerView filterPills = ViewBindings.findChildViewById(rootView, id);
      if (filterPills == null) {
        break missingId;
      }

      id = R.id.fragmentContentContainer;
      FrameLayout fragmentContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContentContainer == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.layzer;
      LayzerBar layzer = ViewBindings.findChildViewById(rootView, id);
      if (layzer == null) {
        break missingId;
      }

      id = R.id.pageLayoutList;
      EmptyRecyclerView pageLayoutList = ViewBindings.findChildViewById(rootView, id);
      if (pageLayoutList == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutContainer;
      ShimmerFrameLayout shimmerLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      ToolbarWatchingSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views.
      return new FragmentPageLayoutBinding((BottomSheetParentLayout) rootView, appOwnerName,
          appOwnerTitle, appRequestAccess, appRequestAccessContainer, binding_bottomActionSheet,
          binding_emptyView, emptyViewContainer, filterPills, fragmentContentContainer,
          imageBackground, layzer, pageLayoutList, shimmerLayoutContainer, swipeRefresh);
    }
    // getResourceName turns the numeric id back into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
