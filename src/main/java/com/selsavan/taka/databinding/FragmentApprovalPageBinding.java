/*
 * Binds the approval page layout to typed fields. The two-argument inflate builds the view tree
 * from R.layout.fragment_approval_page and passes it to bind, and the one-argument inflate
 * delegates to it. bind looks up each required child by id, wraps the three included sub-layouts
 * in their own bindings, and passes everything to the private constructor. The root is itself the
 * ToolbarWatchingSwipeRefreshLayout, so getRoot and swipeRefreshLayout return the same view. The
 * first lookup that fails stops binding with a NullPointerException naming that id, so bind never
 * returns a partly filled binding.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ApprovalNetworkStatusBar;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentApprovalPageBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is the same object as swipeRefreshLayout.
   */
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView approvalsList;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A nested binding rather than a view. Its root is the included loading layout found under
   * R.id.loadingSkeleton.
   */
  @NonNull
  public final ApprovalLoadingListBinding loadingSkeleton;

  @NonNull
  public final ApprovalLoadingCategoriesBinding loadingSkeletonCategories;

  @NonNull
  public final ApprovalNetworkStatusBar networkStatusBar;

  @NonNull
  public final ScrollView scrollViewForWaitingOnYouZeroState;

  @NonNull
  public final TextView simpleZeroState;

  /**
   * Not found by id: bind fills it by casting the root, so it always equals getRoot().
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ApprovalWaitingOnYouZeroStateBinding waitingOnYouZeroState;

  private FragmentApprovalPageBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull RecyclerView approvalsList, @NonNull ConstraintLayout constraintLayout,
      @NonNull ApprovalLoadingListBinding loadingSkeleton,
      @NonNull ApprovalLoadingCategoriesBinding loadingSkeletonCategories,
      @NonNull ApprovalNetworkStatusBar networkStatusBar,
      @NonNull ScrollView scrollViewForWaitingOnYouZeroState, @NonNull TextView simpleZeroState,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ApprovalWaitingOnYouZeroStateBinding waitingOnYouZeroState) {
    this.rootView = rootView;
    this.approvalsList = approvalsList;
    this.constraintLayout = constraintLayout;
    this.loadingSkeleton = loadingSkeleton;
    this.loadingSkeletonCategories = loadingSkeletonCategories;
    this.networkStatusBar = networkStatusBar;
    this.scrollViewForWaitingOnYouZeroState = scrollViewForWaitingOnYouZeroState;
    this.simpleZeroState = simpleZeroState;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.waitingOnYouZeroState = waitingOnYouZeroState;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root and not parent,
    // and parent only supplies layout params. Attachment is done by hand on the next lines. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_approval_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so that after a break it still holds the id that failed. For
      // example, if approvalsList is found but constraintLayout is not, id is
      // R.id.constraintLayout when the block is left.
      id = R.id.approvalsList;
      RecyclerView approvalsList = ViewBindings.findChildViewById(rootView, id);
      if (approvalsList == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.loadingSkeleton;
      // Found as a plain View and then handed to ApprovalLoadingListBinding.bind. The field stores
      // that nested binding, not the view.
      View loadingSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (loadingSkeleton == null) {
        break missingId;
      }
      ApprovalLoadingListBinding binding_loadingSkeleton = ApprovalLoadingListBinding.bind(loadingSkeleton);

      id = R.id.loadingSkeletonCategories;
      View loadingSkeletonCategories = ViewBindings.findChildViewById(rootView, id);
      if (loadingSkeletonCategories == null) {
        break missingId;
      }
      ApprovalLoadingCategoriesBinding binding_loadingSkeletonCategories = ApprovalLoadingCategoriesBinding.bind(loadingSkeletonCategories);

      id = R.id.networkStatusBar;
      ApprovalNetworkStatusBar networkStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusBar == null) {
        break missingId;
      }

      id = R.id.scrollViewForWaitingOnYouZeroState;
      ScrollView scrollViewForWaitingOnYouZeroState = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewForWaitingOnYouZeroState == null) {
        break missingId;
      }

      id = R.id.simpleZeroState;
      TextView simpleZeroState = ViewBindings.findChildViewById(rootView, id);
      if (simpleZeroState == null) {
        break missingId;
      }

      // No lookup here, because the root itself serves as the swipe layout. id is left unchanged
      // since nothing can be missing, and the cast throws ClassCastException if the layout's root
      // is another type.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      id = R.id.waitingOnYouZeroState;
      View waitingOnYouZeroState = ViewBindings.findChildViewById(rootView, id);
      if (waitingOnYouZeroState == null) {
        break missingId;
      }
      ApprovalWaitingOnYouZeroStateBinding binding_waitingOnYouZeroState = ApprovalWaitingOnYouZeroStateBinding.bind(waitingOnYouZeroState);

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter, so rootView and swipeRefreshLayout end up as the same instance.
      return new FragmentApprovalPageBinding((ToolbarWatchingSwipeRefreshLayout) rootView, approvalsList, constraintLayout, binding_loadingSkeleton, binding_loadingSkeletonCategories, networkStatusBar, scrollViewForWaitingOnYouZeroState, simpleZeroState, swipeRefreshLayout, binding_waitingOnYouZeroState);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
